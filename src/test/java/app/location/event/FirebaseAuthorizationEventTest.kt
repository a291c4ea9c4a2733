package app.location.event

import androidx.test.core.app.ApplicationProvider
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseAuthorizationEventTest {
    @Test
    fun bundleDropsPlaceholderVersionsAndSendsAuthTypeCode() {
        Kotpref.init(ApplicationProvider.getApplicationContext())
        val event = FirebaseAuthorizationEvent("uuid-1", 35.68, null, "FREE_Wi-Fi", "0a:1b", "10.0.0.2",
            rssi = -60, contVer = "0.0.0", authMethodType = EndpointAuthIdentifierID.CLOUD_AP, mapVer = "1.2.0")
        val bundle = event.toBundle()
        assertEquals("35.68", bundle.getString("location_lat"))
        assertFalse(bundle.containsKey("location_lng"))
        assertEquals("-60", bundle.getString("rssi"))
        assertFalse(bundle.containsKey("cont_ver"))
        assertEquals("1.2.0", bundle.getString("map_ver"))
        assertEquals("12", bundle.getString("auth_method_type"))
    }
}
