/*
 * Listener that, once the ad is ready, builds show parameters from the host activity, app key,
 * bounds, flags and density, runs ShowAdBefore with them in the host's web view, and then clears
 * the host's showListener. If building the parameters throws AdException, the host listener gets
 * an UNKNOWN failure, and the host's adListener is notified through the unit and then cleared.
 */
package ad;

import android.app.Activity;
import android.graphics.Rect;

import logging.SdkLog;

public final class ShowAdTask extends AdListener {
    public final AdHost host;
    public final Rect bounds;
    public final boolean allowBack;
    public final boolean allowClose;
    public final boolean fullScreen;
    public final float density;
    public final AdUnit unit;

    public ShowAdTask(AdHost host, Rect bounds, boolean allowBack, boolean allowClose, boolean fullScreen, float density, AdUnit unit) {
        this.host = host;
        this.bounds = bounds;
        this.allowBack = allowBack;
        this.allowClose = allowClose;
        this.fullScreen = fullScreen;
        this.density = density;
        this.unit = unit;
    }

    @Override
    public final void onReady() {
        AdHost host = this.host;

        try {
            DeviceInfo info = DeviceInfo.instance;
            Activity activity = host.activity;
            AdSdk sdk = AdSdk.instance;
            DeviceInfo.buildShowParams(activity, sdk.appKey, this.bounds, this.allowBack, this.allowClose, this.fullScreen, this.density);
            SdkLog.debug(null);
            // loadSafeUrl is used because loadUrl is a no-op in AdWebView; the call does nothing
            // once the view is released.
            host.webView.loadSafeUrl("javascript:ShowAdBefore('" + DeviceInfo.buildShowParams(host.activity, sdk.appKey, this.bounds, this.allowBack, this.allowClose, this.fullScreen, this.density) + "');");
            host.showListener = null;
        } catch (AdException e) {
            host.listener.onFailed(AdErrorReason.UNKNOWN);
            this.unit.notifyListener(host.adListener);
            host.adListener = null;
        }

    }
}
