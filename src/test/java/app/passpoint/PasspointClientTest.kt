package app.passpoint

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.registration.UserRegistrationRepository
import backend.BackendServer
import com.fenletia.jw2.R
import com.fenletia.jfw2.model.user.RegionType
import io.reactivex.internal.operators.single.SingleObserveOn
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passpoint3.PasspointStatus
import registration.UserRegistrationAttributes

@RunWith(RobolectricTestRunner::class)
class PasspointClientTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = BackendServer.start(port = 18080)
    private val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()

    @After
    fun stop() = server.close()

    /** The reply arrives on the main thread, so the test lets the main looper run until it is there. */
    private fun status(single: SingleObserveOn<*>): String {
        val observer = single.test()
        while (observer.valueCount() + observer.errorCount() == 0) shadowOf(Looper.getMainLooper()).idle()
        return (observer.values().single() as PasspointStatus).status
    }

    @Test
    fun accountIsCheckedAfterItsRegistration() {
        val uuid = "6a2f41a3-c54c-fce8-32d2-0324e1c32e22"
        val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.GOOGLE, null,
            listOf(RegionType.ZENKOKU), uuid, "sns-1", 0, null, null, null, null, null)
        val member = UserRegistrationRepository(retrofit).register(UserRegistrationRequestBody("g@example.com", attributes)).blockingGet()
        val user = uuid.replace("-", "") + context.getString(R.string.open_roaming_user_name_domain)
        val realmId = context.getString(R.string.open_roaming_check_api_body_realm_id).toInt()
        val realmName = context.getString(R.string.open_roaming_check_api_body_realm_name)
        val client = PasspointClientImpl(retrofit)
        fun check() = status(client.checkPasspoint(context.getString(R.string.open_roaming_check_api_url),
            context.getString(R.string.open_roaming_check_api_code), realmId, realmName, user, member.password))

        assertEquals("10000004", check())
        assertEquals("00000000", status(client.registerPasspoint(context.getString(R.string.open_roaming_register_api_url),
            context.getString(R.string.open_roaming_register_api_code), realmId, realmName, user, member.password)))
        assertEquals("00000000", check())
    }
}
