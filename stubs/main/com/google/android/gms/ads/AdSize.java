// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here): it loads no ad;
// a banner size that no ad fills. Only what the project calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {}

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
