package attribute

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.lifecycle.ActionBus
import app.norlemex.NorleMexAction
import app.norlemex.NorleMexViewModel
import app.tracker.data.AttributeCategory
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jw2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pusher.PusherUtils
import pushserver.PushServer
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class PushAttributesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = PushServer.start(
        mapOf(context.getString(R.string.pt_service_name) to context.getString(R.string.pt_api_key)), port = 18082)
    private val store = AttributeStoreImpl()
    private val bus = ActionBus()
    private val actions = bus.events.test()
    private val uuid: String

    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        testsupport.startPushSdk(context)
        uuid = PusherUtils.getClient().store.uuid
    }

    @After
    fun stop() = server.close()

    private val serverAttributes get() = server.device(uuid)?.attributes.orEmpty()

    @Test
    fun languageSyncSendsTheDeviceLanguageAndDispatchesTheServersAttributes() {
        val published = store.attributesLiveData.test()
        store.setMemberId("member-1")
        await("the update reply") { published.valueCount() == 2 }

        NorleMexViewModel(bus, store).syncLocaleLanguage()

        val language = UserLanguageType.getLocaleLanguageCodes()
        await("the device language on the server") { serverAttributes["device_lang"] == language }
        assertEquals("member-1", serverAttributes["member_id"])
        val dispatched = (actions.values().single() as NorleMexAction.Attributes).attributes
        assertNull(dispatched.deviceLang)
        await("the language read back") { store.attributesLiveData.value?.deviceLang == language }
    }

    @Test
    fun openingACategoryClearsItsUnreadFlagOnTheServer() {
        server.markUnread(uuid, AttributeCategory.NEWS.key)
        server.markUnread(uuid, AttributeCategory.WIFI_COLUMN.key)
        store.refreshAttributes()
        await("the unread flags") { store.attributesLiveData.value?.news == true }

        NorleMexViewModel(bus, store).registerListener(AttributeCategory.NEWS)

        await("the dispatched attributes") { actions.valueCount() == 1 }
        val dispatched = (actions.values().single() as NorleMexAction.Attributes).attributes
        assertFalse(dispatched.news)
        assertEquals(true, dispatched.wifiColumn)
        await("the cleared flag on the server") { serverAttributes["news"] == "0" }
        assertEquals("1", serverAttributes["wifi_column"])
    }
}
