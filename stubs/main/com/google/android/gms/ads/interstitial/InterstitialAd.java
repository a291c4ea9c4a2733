// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here): it loads no ad;
// no interstitial ad exists. Only what the project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
