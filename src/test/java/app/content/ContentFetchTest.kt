package app.content

import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import backend.BackendServer
import com.fenletia.jfw2.model.ServiceCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentFetchTest {
    private val server = BackendServer.start(port = 18080)
    private val source = ContentRemoteSource(RetrofitFactory(ApplicationProvider.getApplicationContext(),
        MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)())

    @After
    fun stop() = server.close()

    @Test
    fun olderContentGetsTheMastersAndTheLatestNone() {
        val fresh = source.fetchContent("0.0.0", "0.0.0", 0).blockingGet()
        assertEquals(true, fresh.contentVersionInterface.content.isUpdate)
        assertEquals(ServiceCategory.values().first { it.code == 3 }, fresh.ssidMasterInterfaceList!!.first().serviceCategory)
        val latest = fresh.contentVersionInterface.content.version
        assertNull(source.fetchContent(latest, "0.0.0", 0).blockingGet().ssidMasterInterfaceList)
    }
}
