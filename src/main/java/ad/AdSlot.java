/*
 * Base for one loadable ad placement. Subclasses fill it, build its layout and report its expire
 * and load times. startLoad resets the load bookkeeping and posts a WebViewLoadTask that loads the
 * unit's stored page into this slot's webView. The handler is created in the constructor with no
 * looper argument, so it is bound to the looper of the thread that builds the slot, and the load
 * runs there.
 */
package ad;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.m_2;

import java.util.Date;
import java.util.HashMap;

public abstract class AdSlot {
    public final HashMap params = new HashMap();
    public AdWebView webView;
    public AdState state;
    public Date loadStartTime;
    public Date displayTime;
    public final AdListener listener;
    public AdListener adListener;
    public AdListener displayListener;
    public Boolean loaded;
    public int retryCount;
    public int errorCount;
    public ShowAdTask showListener;
    public m_2 iconParams;
    public BooleanFlag nativeAdParams;
    public Boolean refreshed;
    public Date refreshTime;
    public final Handler handler;

    public abstract void fill(AdUnit unit, AdListener listener, Rect bounds, boolean allowBack, boolean allowClose, boolean fullScreen, float density) throws AdException;

    public abstract RelativeLayout createLayout(Activity activity);

    public abstract Date getExpireTime();

    public abstract Date getLoadTime();

    public abstract void destroy();

    /**
     * The given listener becomes the final listener field; state starts at NONE, and counters and
     * flags start cleared.
     */
    public AdSlot(AdSlot2 listener) {
        this.state = AdState.NONE;
        this.loaded = BooleanConstants.FALSE_VALUE;
        this.retryCount = 0;
        this.errorCount = 0;
        this.iconParams = null;
        this.nativeAdParams = null;
        this.refreshed = BooleanConstants.FALSE_VALUE;
        this.refreshTime = null;
        this.handler = new Handler();
        this.listener = listener;
    }

    /**
     * webView must be set by the time the posted task runs, because WebViewLoadTask dereferences
     * it. The state moves to LODING and loadStartTime is stamped before the load is queued.
     */
    public final void startLoad(AdUnit unit) {
        this.state = AdState.LODING;
        this.displayTime = null;
        this.loaded = BooleanConstants.FALSE_VALUE;
        this.loadStartTime = new Date();
        this.handler.post(new WebViewLoadTask(this, unit));
    }
}
