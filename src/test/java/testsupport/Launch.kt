package testsupport

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.model.UserCredentials
import app.registration.UserRegistrationRepository
import app.repository.MemberRepositoryImpl
import backend.BackendServer
import beaconsdk.BeaconSdkServer
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.realm.model.RealmVersion
import com.fenletia.jfw2.service.MainService
import member.MemberInformation
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import pushserver.PushServer
import registration.UserRegistrationAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** The stand-in servers the program talks to: its backend, the beacon SDK's and the push SDK's. */
class StandInServers : AutoCloseable {
    val backend = BackendServer.start(port = 18080)
    val beaconSdk = BeaconSdkServer.start()
    // pt_service_name and pt_api_key (values/push.xml): the servers start before the Application.
    val push = PushServer.start(mapOf("wifi-app" to "k3Vq8Zt1Lm0Rx7Pa"), port = 18082)

    override fun close() {
        backend.close()
        beaconSdk.close()
        push.close()
    }
}

/** A fresh install: no member stored on the device, nor content synced. */
fun newMember(context: Context) = RealmProvider(context).getRealm().use { realm ->
    realm.executeTransaction {
        it.delete(UserCredentials::class.java)
        it.delete(RealmVersion::class.java)
        it.delete(RealmSSIDMaster::class.java)
    }
}

/**
 * A mail member registered through the app's registration call, its address confirmed on the backend, stored as the
 * app stores it, who agreed to the current terms now.
 */
fun registeredMember(context: Context, backend: BackendServer) {
    newMember(context)
    val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("app-key").client.value)()
    val uuid = UUID.randomUUID().toString()
    val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.MAIL, null,
        listOf(RegionType.ZENKOKU), uuid, null, 0, null, null, null, null, null)
    val credentials = UserRegistrationRepository(retrofit)
        .register(UserRegistrationRequestBody("member@example.com", attributes)).blockingGet()
    backend.confirmMember(credentials.loginId)
    MemberRepositoryImpl(RealmProvider(context)).saveMember(MemberInformation(uuid, MemberStatusType.REGULAR,
        credentials.loginId, credentials.password, listOf(RegionType.ZENKOKU))).blockingGet()
    UserSettings.agreementDate = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date())
}

/** Starts the manifest's launcher activity and then the activity it starts, as the system would; returns that one. */
fun launch(context: Context): Activity {
    startProcessLifecycle(context)
    return next(start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!))
}

@Suppress("UNCHECKED_CAST")
private fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().also { opened += it }.get()

private val opened = mutableListOf<ActivityController<Activity>>()

/** Starts the activity that [from] started and destroys the finished ones, as the system would; returns it. */
fun next(from: Activity): Activity {
    opened.removeAll { it.get().application !== from.application }
    var intent: Intent? = null
    await("the screen ${from.javaClass.simpleName} opens") { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    // The next screen is created before the finished ones are destroyed, as Android orders them.
    return start(intent!!).also { opened.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); opened.remove(it) } }
}

/** Closes every screen of this test's Application started here, as a person closing the app would. */
fun closeAll() {
    opened.filter { it.get().application === RuntimeEnvironment.getApplication() }.forEach { it.pause().stop().destroy() }
    opened.clear()
    shadowOf(Looper.getMainLooper()).idle()
}


/**
 * Starts the process lifecycle as the manifest's start-up provider does before the Application (Robolectric runs no
 * provider; the Application initializes WorkManager itself, so only the process lifecycle's initializer runs).
 */
private fun startProcessLifecycle(context: Context) {
    endProcessLifecycle(context)
    val initializer = AppInitializer::class.java.getDeclaredConstructor(Context::class.java).accessible()
        .newInstance(context.applicationContext)
    AppInitializer::class.java.getDeclaredMethod("setDelegate", AppInitializer::class.java).accessible().invoke(null, initializer)
    AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize", android.os.Bundle::class.java).accessible()
        .invoke(initializer, bundleOf(ProcessLifecycleInitializer::class.java.name to
            context.getString(androidx.startup.R.string.androidx_startup)))
}

/**
 * Ends the process lifecycle as the end of the process would. Robolectric keeps it from one test's Application to the
 * next: the observers that earlier Applications added go (all up to the last Application other than [context]'s),
 * and it is back where a new process begins.
 */
fun endProcessLifecycle(context: Context? = null) {
    val owner = ProcessLifecycleOwner.get()
    val registry = owner.lifecycle as LifecycleRegistry
    @Suppress("UNCHECKED_CAST")
    val observers = (LifecycleRegistry::class.java.getDeclaredField("observerMap").accessible().get(registry)
        as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }
    observers.take(observers.indexOfLast { it is Application && it !== context?.applicationContext } + 1)
        .forEach(registry::removeObserver)
    mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
        .forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).accessible().set(owner, value) }
    if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.currentState = Lifecycle.State.CREATED
}

private fun <T : java.lang.reflect.AccessibleObject> T.accessible() = apply { isAccessible = true }

/**
 * A registered member's start up to the Wi-Fi engine: location granted (as the onboarding asks), the launcher opens the
 * top page, which asks the system to start MainService; the service is created and started from that request, as the
 * system would, on the Application's own graph. [shown] gets the screen the launcher opened.
 */
fun startEngine(app: Application, backend: BackendServer, shown: (Activity) -> Unit = {}): ServiceController<MainService> {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    registeredMember(app, backend)
    shown(launch(app))
    // The device joins a spot once the start's map database downloads are in place (the last file went out a while ago,
    // so its copy has landed): the authorization event reads the database, which a download replaces (a read meanwhile
    // fails on the file).
    await("the map database the splash downloads") { mapSpotCount(app) == 4L && System.currentTimeMillis() - backend.mapFileSentAtMillis > 1500 }
    var intent: Intent? = null
    await("the top page's start of MainService") {
        intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == MainService::class.java.name }
        intent != null
    }
    return Robolectric.buildService(MainService::class.java, intent).create().startCommand(0, 1)
}

/**
 * A test class whose Applications call the stand-in servers: they are up before each test's Application starts (it
 * calls them from onCreate) and go with the class.
 */
abstract class WithStandInServers {
    companion object {
        lateinit var servers: StandInServers

        @org.junit.BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StandInServers()
        }

        @org.junit.AfterClass
        @JvmStatic
        fun stopServers() = servers.close()
    }
}

/** The device associates with [ssid] ([bssid], address [ip], a strong signal), whose DHCP names the DNS server [dns]. */
fun associate(app: Application, ssid: String, bssid: String, ip: String, dns: Int) {
    val wifi = app.getSystemService(WifiManager::class.java)
    shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).setSSID(ssid)
        shadowOf(it).setBSSID(bssid)
        shadowOf(it).setInetAddress(InetAddress.getByName(ip))
        shadowOf(it).setNetworkId(1)
        shadowOf(it).setRssi(-50)
    })
    shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { dns1 = dns })
}
