package com.fenletia.jfw2.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.action.NotificationConfigurationActionCreator
import app.lifecycle.ActionBus
import app.passpoint.PasspointClientImpl
import app.registration.UserRegistrationRepository
import app.repository.MemberRepositoryImpl
import app.settings.UserSettingsAdapter
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jw2.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import member.MemberInformation
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import passpoint2.PasspointProviderImpl
import registration.UserRegistrationAttributes

/** The application's part for the service: its injector gives the service its collaborators. */
class PasspointServiceTestApp : Application(), HasAndroidInjector {
    override fun androidInjector() = AndroidInjector<Any> { target ->
        val retrofit = RetrofitFactory(this, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        with(target as PasspointService) {
            notifier = Notifier(this@PasspointServiceTestApp, getSystemService(NotificationManager::class.java))
            memberInformationRepository = MemberRepositoryImpl(RealmProvider(this@PasspointServiceTestApp))
            passpointActionCreator = PasspointProviderImpl(ActionBus(), PasspointClientImpl(retrofit), this@PasspointServiceTestApp)
            actionCreator = NotificationConfigurationActionCreator(ActionBus(), UserSettingsAdapter(),
                SharedPreferenceAppConfigRepository(this@PasspointServiceTestApp, getSharedPreferences("app_config", 0)))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PasspointServiceTestApp::class)
class PasspointServiceTest {
    private val context: Context = (org.robolectric.RuntimeEnvironment.getApplication() as Context).also { Kotpref.init(it) }
    private val server = BackendServer.start(port = 18080)
    private val wifiManager = context.getSystemService(WifiManager::class.java)

    @After
    fun stop() = server.close()

    /** A member registered with the backend and kept on the device, on a Wi-Fi network. */
    private fun registeredMemberOnWifi() {
        val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        val uuid = "0b5c3e2a-7d41-4f7e-9a63-5d2c8e1f4a70"
        val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.GOOGLE, null,
            listOf(RegionType.ZENKOKU), uuid, "sns-2", 0, null, null, null, null, null)
        val credentials = UserRegistrationRepository(retrofit).register(UserRegistrationRequestBody("p@example.com", attributes)).blockingGet()
        MemberRepositoryImpl(RealmProvider(context)).saveMember(
            MemberInformation(uuid, MemberStatusType.REGULAR, null, credentials.password, listOf(RegionType.ZENKOKU))).blockingGet()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @Test
    fun switchingPasspointOnRegistersTheAccountAndAddsItsSuggestion() {
        registeredMemberOnWifi()
        Robolectric.buildService(PasspointService::class.java,
            Intent().putExtra("passpoint_switch", "passpoint_switch_on")).create().startCommand(0, 1)

        val deadline = System.currentTimeMillis() + 10_000
        while (wifiManager.networkSuggestions.isEmpty()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no Passpoint suggestion was added")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val homeSp = wifiManager.networkSuggestions.single().passpointConfig!!.homeSp
        assertEquals(context.getString(R.string.open_roaming_config_fqdn), homeSp.fqdn)
    }

    @Test
    fun aDestroyedServiceLeavesNoNetworkCallbackBehind() {
        registeredMemberOnWifi()
        val service = Robolectric.buildService(PasspointService::class.java,
            Intent().putExtra("passpoint_switch", "passpoint_switch_on")).create().startCommand(0, 1)
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (connectivity.networkCallbacks.isEmpty()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no network callback was registered")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        service.destroy()
        assertEquals(emptySet<Any>(), connectivity.networkCallbacks)
    }
}
