package com.fenletia.jfw2.repository.connectivity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.DeviceInfo
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.api.CustomUAOkHttpClientProvider
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.RealmProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InternetCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val repository = ApiConnectivityRepository(context, DeviceInfo(), RealmProvider(context),
        CustomUAOkHttpClientProvider(context, "test-key").okHttpClient)

    @Test
    fun successOnlyWhileTheCheckPageAnswersSuccess() {
        BackendServer.start(port = 18080).use {
            assertEquals(ApiConnectivityRepository.AdError.SUCCESS, repository.checkConnectivity(emptyList()).blockingGet())
        }
        // No check page: the interceptor's 504 has no success body.
        assertEquals(ApiConnectivityRepository.AdError.REQUEST_REFRESH, repository.checkConnectivity(emptyList()).blockingGet())
    }
}
