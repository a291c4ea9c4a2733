package com.fenletia.jfw2.repository.mobileads

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileAdsRepositoryTest {

    @Test
    fun loadWithNoFillEndsWithoutAdsAndFreesTheNextLoad() {
        val repository = MobileAdsRepositoryImpl(ApplicationProvider.getApplicationContext())

        val load = repository.loadNativeAds().test()
        // While the load runs, another call is answered with no ads at once.
        repository.loadNativeAds().test().assertValue(emptyList())

        shadowOf(Looper.getMainLooper()).idle()
        load.assertNoValues().assertError { it.message == "No fill." }

        // The ended load no longer blocks: the next call starts a load of its own.
        val next = repository.loadNativeAds().test()
        next.assertNotComplete().assertNoErrors()
        shadowOf(Looper.getMainLooper()).idle()
        next.assertNoValues().assertError { it.message == "No fill." }
    }
}
