// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// the native ad type; only what the project uses.
package com.google.android.gms.ads.nativead

abstract class NativeAd
