/*
 * Base for blocking HTTP requests that keeps the target URL and holds, as static fields shared by
 * all subclasses, the user agent and platform strings.
 */
package network;

import com.solvania.pusher.PusherException;

public abstract class Request {
    public static String userAgent = null;
    public static String platform = "Unknown";

    public final String url;

    public Request(String url) {
        this.url = url;
    }

    public static String initUserAgent() {
        // Computed once; later calls return the cached value and leave platform unchanged.
        if (Request.userAgent == null) {
            Request.userAgent = "Java/" + System.getProperty("java.version");
            String archInfo = System.getProperty("os.arch");
            platform = archInfo;
            // Example: arch "aarch64", os "Linux" "4.19" gives "aarch64; Linux 4.19"; a null or
            // empty arch gives "".
            if (archInfo != null && archInfo.length() >= 1) {
                platform = platform + "; ";
                platform = platform + System.getProperty("os.name") + " " + System.getProperty("os.version");
            } else {
                platform = "";
            }
        }
        return Request.userAgent;
    }

    public abstract Response execute() throws PusherException;
}
