/*
 * Describes a set of HTML pages as a base URL and a list of page URLs.
 */
package ad.bridge;

public interface HtmlBundle {
    String getBaseUrl();

    String[] getPageUrls();
}
