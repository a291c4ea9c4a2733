/*
 * Load callback that keeps the AdWebView which queued page loads use.
 */
package ad.bridge;

public final class AdLoadListener implements AdLoadCallback {
    public final AdWebView webView;

    public AdLoadListener(AdWebView webView) {
        this.webView = webView;
    }
}
