package app.push

import android.content.Context
import app.lifecycle.ActionBus
import app.repository.MemberRepositoryImpl
import attribute.AttributeStoreImpl
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jw2.R
import jp.valnerio.SdkRig
import member.MemberInformation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pusher.PusherUtils
import pushserver.PushServer
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class PushPresenterTest {
    private val context: Context = SdkRig.fresh()
    private val server = PushServer.start(
        mapOf(context.getString(R.string.pt_service_name) to context.getString(R.string.pt_api_key)), port = 18082)
    private val bus = ActionBus()
    private val actions = bus.events.test()
    private val members = MemberRepositoryImpl(RealmProvider(context))

    init {
        testsupport.startPushSdk(context)
    }

    @After
    fun stop() = server.close()

    @Test
    fun memberSyncGivesTheMemberIdToThePushServerAndDispatchesTheMember() {
        val member = MemberInformation("app-7", MemberStatusType.REGULAR, "m7", "p7", listOf(RegionType.ZENKOKU))
        members.saveMember(member).blockingGet()

        PushPresenter(bus, members, AttributeStoreImpl(), context).syncPushInfo()

        await("the dispatched member") { actions.valueCount() == 1 }
        assertEquals(member, (actions.values().single() as UpdateAction.UserLoaded).user)
        val uuid = PusherUtils.getClient().store.uuid
        await("the member id on the push server") { server.device(uuid)?.attributes?.get("member_id") == "app-7" }
    }
}
