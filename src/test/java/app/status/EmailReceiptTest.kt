package app.status

import android.content.Context
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.dashboard.DashboardViewModel
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.push.PushPresenter
import app.registration.UserRegistrationRepository
import app.repository.MemberRepositoryImpl
import app.user.status.UserStatusRepository
import attribute.AttributeStoreImpl
import backend.BackendServer
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jw2.R
import jp.valnerio.SdkRig
import member.MemberInformation
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import option.filterSome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pushserver.PushServer
import registration.UserRegistrationAttributes
import testsupport.await

/**
 * The e-mail receipt screen's round: the member is loaded (its confirm button), its status is asked
 * from the backend for that member (as the screen hands each loaded member over), and a regular member
 * completes the registration.
 */
@RunWith(RobolectricTestRunner::class)
class EmailReceiptTest {
    private val context: Context = SdkRig.fresh()
    private val backend = BackendServer.start(port = 18080)
    private val pushServer = PushServer.start(
        mapOf(context.getString(R.string.pt_service_name) to context.getString(R.string.pt_api_key)), port = 18082)
    private val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
    private val bus = ActionBus()
    private val store = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))
    private val members = MemberRepositoryImpl(RealmProvider(context))

    init {
        testsupport.startPushSdk(context)
    }

    @After
    fun stop() {
        backend.close()
        pushServer.close()
    }

    @Test
    fun mailMemberWaitsUntilTheAddressIsConfirmedThenCompletes() {
        val uuid = "6fa459ea-ee8a-3ca4-894e-db77e160355e"
        val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.MAIL, 3,
            listOf(RegionType.ZENKOKU), uuid, null, 0, null, null, null, null, null)
        val credentials = UserRegistrationRepository(retrofit)
            .register(UserRegistrationRequestBody("member@example.com", attributes)).blockingGet()
        members.saveMember(MemberInformation(uuid, MemberStatusType.TEMPORARY, credentials.loginId,
            credentials.password, listOf(RegionType.ZENKOKU))).blockingGet()

        val memberActionCreator = PushPresenter(bus, members, AttributeStoreImpl(), context)
        val statusActionCreator = StatusActionCreator(bus, UserStatusRepository(retrofit))
        store.observeAccountState().filterSome().subscribe { statusActionCreator.setMemberInformation(it) }
        val statuses = store.observeMemberStatusResult().test()
        val completions = store.observeClearCompletion().test()

        memberActionCreator.syncPushInfo()
        await("the first status") { statuses.valueCount() == 1 }
        assertEquals(MemberStatusType.TEMPORARY, statuses.values()[0].get())

        backend.confirmMember(credentials.loginId)
        memberActionCreator.syncPushInfo()
        await("the status after the confirmation") { statuses.valueCount() == 2 }
        assertEquals(MemberStatusType.REGULAR, statuses.values()[1].get())

        memberActionCreator.fetchPushInfo()
        await("the completed registration") { completions.valueCount() == 1 }
        assertTrue(completions.values()[0].component2() == null)
    }
}
