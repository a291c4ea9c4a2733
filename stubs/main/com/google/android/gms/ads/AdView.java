// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here): it loads no ad;
// the banner view stays empty, as after a request with no fill. Only what the project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {}

    public void loadAd(AdRequest request) {}

    public void pause() {}

    public void resume() {}
}
