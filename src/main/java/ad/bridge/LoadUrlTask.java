/*
 * Runnable that, when run, loads the stored URL into the AdWebView held by the listener; run it on
 * the view's UI thread.
 */
package ad.bridge;

public final class LoadUrlTask implements Runnable {
    public final AdLoadListener listener;
    public final String url;

    public LoadUrlTask(AdLoadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        listener.webView.loadUrl(url);
    }
}
