package com.fenletia.jfw2.repository.mobileads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Passes a failed load to the repository's stream as a failed result. */
class AdListenerImpl(private val repository: MobileAdsRepositoryImpl) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        repository.adsSubject.accept(Result.failure(Exception(error.message)))
    }
}
