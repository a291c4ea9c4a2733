package com.fenletia.jfw2.repository.mobileads

import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.Single

interface MobileAdsRepository {
    fun loadNativeAds(): Single<List<NativeAd>>
}
