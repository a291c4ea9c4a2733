package app.registration

import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.user.status.UserStatusRepository
import backend.BackendServer
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import member.UserStatusRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registration.UserRegistrationAttributes

@RunWith(RobolectricTestRunner::class)
class MemberRegistrationTest {
    private val server = BackendServer.start(port = 18080)
    private val retrofit = RetrofitFactory(ApplicationProvider.getApplicationContext(),
        MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()

    @After
    fun stop() = server.close()

    private val uuid = "0f8fad5b-d9cb-469f-a165-70867728950e"
    private val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.MAIL, null,
        listOf(RegionType.ZENKOKU), uuid, null, 0, null, null, null, null, null)

    @Test
    fun mailMemberIsTemporaryUntilConfirmed() {
        val credentials = UserRegistrationRepository(retrofit)
            .register(UserRegistrationRequestBody("member@example.com", attributes)).blockingGet()

        val status = UserStatusRepository(retrofit)
        val request = UserStatusRequestBody(uuid, credentials.loginId, credentials.password, "127.0.0.1")
        assertEquals(MemberStatusType.TEMPORARY, status.fetchUserStatus(request).blockingGet())
        server.confirmMember(credentials.loginId)
        assertEquals(MemberStatusType.REGULAR, status.fetchUserStatus(request).blockingGet())
    }

    @Test
    fun malformedMailIsRefusedWithItsErrorType() {
        val error = UserRegistrationRepository(retrofit)
            .register(UserRegistrationRequestBody("not-a-mail", attributes)).test().errors().single()
        assertEquals(APIResponseType.REQUEST_FORMAT_ERROR, (error as APIErrorException).responseType)
    }
}
