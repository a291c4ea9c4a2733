/*
 * A WebView limited to ad content. Navigation, history, title, URL, reload and the public load
 * methods are overridden to do nothing or return empty values, so pages reach it only through
 * loadHtml, loadSafeUrl and sendClick, which call the superclass and stop once the view is
 * released. It keeps window focus in its visible flag and reports focus gains to a set listener.
 * On detach it either releases itself or, when reusable, tells a weakly held listener that the ad
 * closed.
 */
package ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import logging.SdkLog;
import app.utils.AppHelpers;

public final class AdWebView extends WebView {
    /**
     * Mirrors the last window focus state; starts true.
     */
    public Boolean visible = BooleanConstants.TRUE_VALUE;
    /**
     * Decides on detach whether the view releases itself or stays for reuse.
     */
    public Boolean reusable = BooleanConstants.FALSE_VALUE;
    /**
     * Once true, loadHtml, loadSafeUrl and sendClick do nothing.
     */
    public Boolean released = BooleanConstants.FALSE_VALUE;
    public Boolean listenerSet = BooleanConstants.FALSE_VALUE;
    /**
     * Held weakly; on detach of a reusable view it gets onClosed once and is then cleared.
     */
    public WeakReference<AdListener> listenerRef = null;
    public AdListener listener = null;

    @Override
    public final void clearView() {
    }

    @Override
    public final void setWebChromeClient(WebChromeClient client) {
    }

    @Override
    public final boolean pageUp(boolean top) {
        return false;
    }

    @Override
    public final boolean pageDown(boolean bottom) {
        return false;
    }

    @Override
    public final void reload() {
    }

    @Override
    public final void setDownloadListener(DownloadListener listener) {
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
    }

    public AdWebView(Context context, Boolean reusable) {
        super(context);
        this.reusable = reusable;
        SdkLog.debug(null);
    }

    /**
     * setWebViewClient is a no-op here, so this is the only way to attach a client, and only an
     * AdHolder can be attached.
     */
    public final void setClient(AdHolder client) {
        super.setWebViewClient(client);
    }

    /**
     * Requires window focus, then an on-screen rectangle wider than 90% of the view and covering
     * more than half its area. For example, a 1000x500 view showing 950x300 passes both tests (950
     * > 900 and 285000 > 250000), while 950x200 fails the area test (190000).
     */
    public final boolean isMostlyVisible() {
        if (!this.visible) {
            return false;
        } else {
            Rect rect = new Rect();
            if (!this.getGlobalVisibleRect(rect)) {
                return false;
            } else {
                int width = rect.width();
                int height = rect.height();
                boolean result = false;
                if ((double) width > (double) this.getWidth() * 0.9D) {
                    if ((double) (width * height) > 0.5D * (double) (this.getWidth() * this.getHeight())) {
                        result = true;
                    }

                }
                String.valueOf(width);
                String.valueOf(height);
                SdkLog.debug(null);
                return result;
            }
        }
    }

    /**
     * A focus gain is forwarded as onFocused only after setListener has run and with a non-null
     * listener; a focus loss only updates visible.
     */
    @Override
    public final void onWindowFocusChanged(boolean visible) {
        super.onWindowFocusChanged(visible);
        this.visible = visible;
        SdkLog.debug(null);
        if (this.listenerSet && visible && this.listener != null) {
            SdkLog.debug(null);
            this.listener.onFocused();
        }

    }

    public final void setListener(AdListener listener) {
        SdkLog.debug(null);
        this.listenerSet = BooleanConstants.TRUE_VALUE;
        this.listener = listener;
    }

    @Override
    public final Bitmap getFavicon() {
        return null;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final String getUrl() {
        return null;
    }

    @Override
    public final void stopLoading() {
    }

    /**
     * Loads the data as UTF-8 HTML, and relative references resolve against baseUrl.
     */
    public final void loadHtml(String baseUrl, String data) {
        if (!this.released) {
            super.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", (String)null);
        }
    }

    public final void loadSafeUrl(String url) {
        if (!this.released) {
            super.loadUrl(url);
        }
    }

    /**
     * Runs NATVU.sendClick in the page, with data placed as is between single quotes in the
     * script.
     */
    public final void sendClick(String data) {
        if (!this.released) {
            super.loadUrl(AppHelpers.concatStrings("javascript:NATVU.sendClick('", data, "');"));
        }
    }

    @Override
    public final boolean canGoBack() {
        return false;
    }

    @Override
    public final void goBack() {
    }

    @Override
    public final boolean canGoForward() {
        return false;
    }

    @Override
    public final void goForward() {
    }

    @Override
    public final boolean canGoBackOrForward(int steps) {
        return false;
    }

    @Override
    public final void goBackOrForward(int steps) {
    }

    @Override
    public final void loadUrl(String url) {
    }

    @Override
    public final void setWebViewClient(WebViewClient client) {
    }

    /**
     * The first call marks the view released and, if it is attached, removes it from its parent
     * and clears its child views; later calls return at once.
     */
    public final void release() {
        if (!this.released) {
            this.released = BooleanConstants.TRUE_VALUE;
            if (this.getParent() != null) {
                ((ViewGroup)this.getParent()).removeView(this);
                this.removeAllViews();
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        this.released = BooleanConstants.TRUE_VALUE;
        super.finalize();
    }

    /**
     * reusable is read once, so the pre-detach branch and the catch agree. An
     * IllegalArgumentException from the superclass detach is caught instead of propagating.
     */
    @Override
    public final void onDetachedFromWindow() {
        Boolean reusable = this.reusable;
        if (!reusable) {
            this.release();
        } else {
            AdListener pending;
            if (this.listenerRef != null) {
                pending = (AdListener)this.listenerRef.get();
                // The reference is cleared before onClosed, so the listener is told only once,
                // even if the callback causes another detach.
                if (pending != null) {
                    this.listenerRef = null;
                    pending.onClosed();
                }
            }
        }

        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            if (!reusable) {
                this.release();
            }
        }

    }

    public final Boolean isVisibleInHierarchy() {
        // Walks up the parents; any hidden ancestor makes the view invisible.
        View view = this;
        boolean hidden;

        while (true) {
            try {
                // A parent that is not a ViewGroup throws here and ends the walk as if the top had
                // been reached.
                view = (ViewGroup) view.getParent();
            } catch (ClassCastException e) {
                view = null;
            }

            if (view == null) {
                hidden = false;
                break;
            }

            if (view.getVisibility() != View.VISIBLE) {
                hidden = true;
                break;
            }
        }

        SdkLog.debug(null);
        if (hidden) {
            return Boolean.FALSE;
        }
        // With every ancestor shown, the answer is the window-focus flag, so a shown but unfocused
        // view still reports false.
        return this.visible;
    }
}
