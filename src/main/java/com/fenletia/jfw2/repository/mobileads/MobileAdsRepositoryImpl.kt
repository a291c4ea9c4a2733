/*
 * Loads a batch of native ads through the Google Mobile Ads AdLoader and hands them back as one
 * list, keeping that batch until the next load ends. Each ad the loader delivers is pushed into
 * adsSubject as a success Result. The Single built on that stream starts the loader only when
 * subscribed, unwraps each Result and completes with the first group of five. The isLoading flag
 * is shared by the entry check and the end and dispose handlers, so a call made while it is set
 * gets an empty list.
 */
package com.fenletia.jfw2.repository.mobileads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.fenletia.jw2.R
import app.stream.EventStream
import app.action.MappingFunction
import io.reactivex.Single

class MobileAdsRepositoryImpl(private val context: Context) : MobileAdsRepository {

    /**
     * Fed only by the loader's forNativeAd callback in this class, one success Result per
     * delivered ad.
     */
    val adsSubject: EventStream<Result<NativeAd>> = EventStream()
    /**
     * Batch from the last finished load; its ads are destroyed when the next load ends, whether
     * that load succeeds or fails.
     */
    private var nativeAds: List<NativeAd> = emptyList()
    private var isLoading = false

    private val adOptions: NativeAdOptions = NativeAdOptions.Builder()
            .setRequestCustomMuteThisAd(true)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .build()

    override fun loadNativeAds(): Single<List<NativeAd>> {

        // A load is already running: answer with no ads.
        if (isLoading) {
            return Single.just(emptyList())
        }

        // Cleared in the final callback, or when the load is disposed before it ends.
        isLoading = true

        // Nothing is requested until this Single is subscribed. loadAds asks for 5 ads and
        // buffer(5).take(1) waits for five values, so with ads arriving one by one the Single
        // succeeds right after the fifth.
        val loadedAdsSingle: Single<List<NativeAd>> = adsSubject
                .doOnSubscribe {
                    AdLoader.Builder(context, context.getString(R.string.mobile_ads_native_id))
                            .forNativeAd { adsSubject.accept(Result.success(it)) }
                            .withAdListener(AdListenerImpl(this))
                            .withNativeAdOptions(adOptions)
                            .build()
                            .loadAds(AdRequest.Builder().build(), 5)
                }
                .map(MappingFunction(NativeAdExtractor.EXTRACTOR as (Any) -> Any, 12))
                .map { it as NativeAd }
                .buffer(5)
                .take(1)
                .singleOrError()

        // Once the load ends, the previous ads are destroyed and the new ones kept.
        return loadedAdsSingle.doOnEvent { loadedAds: List<NativeAd>?, _: Throwable? ->
            isLoading = false
            // On failure loadedAds is null, so the old ads are still destroyed and the kept list
            // becomes empty.
            nativeAds.forEach { it.destroy() }
            nativeAds = loadedAds ?: emptyList()
        }.doOnDispose { isLoading = false }
    }

    /**
     * Unwraps each Result; a failure Result rethrows its exception, which ends the load Single
     * with that error.
     */
    private class NativeAdExtractor : (Result<NativeAd>) -> NativeAd {

        override fun invoke(result: Result<NativeAd>): NativeAd {
            return result.getOrThrow()
        }

        companion object {

            val EXTRACTOR: NativeAdExtractor = NativeAdExtractor()
        }
    }

    companion object {

        const val DEFAULT_FLAG = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN
    }
}
