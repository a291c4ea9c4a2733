package jp.valnerio

import android.content.Context
import android.os.Looper
import androidx.activity.z_2
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.selvorio.BeaconDatabaseAccess
import org.robolectric.Shadows.shadowOf

/**
 * Test-side setup for the beacon SDK: a fresh SDK (its process-wide singletons dropped, as in a new
 * process), the test WorkManager, and the device's part in running the SDK's work (the network is up,
 * initial delays have passed).
 */
object SdkRig {
    private val singletons = listOf(
        "jp.valnerio.manager.BbManager", "jp.valnerio.manager.notification.BbNotificationManager",
        "valnerio.location.LocationManager2", "app.beacon.manager.BeaconManager", "app.geofence.GeofenceManager",
        "app.beacon.storage.BeaconDatabase", "app.beacon.storage.SelvoRio", "app.beacon.storage.BeaconCache",
        "app.beacon.storage.HolidayRepository", "app.beacon.storage.BeaconDataStore", "app.beacon.storage.BbSettingsStore",
        "app.beacon.storage.UserStatusStore", "app.beacon.storage.SdkConfigStore",
        "app.selvorio.BeaconDatabaseAccess", "app.selvorio.BeaconDatabaseHelper")

    fun fresh(): Context {
        val context: Context = ApplicationProvider.getApplicationContext()
        for (name in singletons) {
            val type = Class.forName(name)
            for (f in type.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(f.modifiers) && f.type == type) {
                    f.isAccessible = true
                    f.set(null, null)
                }
            }
        }
        BeaconDatabaseAccess.appContext = context
        // The process lifecycle comes up, as the manifest's start-up provider makes it on a device (Robolectric
        // installs no providers); the SDK's process observer then registers its Bluetooth receiver.
        // The process lifecycle is a static of the JVM: observers that earlier tests' Applications added (the app, the
        // SDK they started) are dropped with a fresh registry.
        val process = androidx.lifecycle.ProcessLifecycleOwner.get()
        androidx.lifecycle.ProcessLifecycleOwner::class.java.getDeclaredField("registry").apply { isAccessible = true }
            .set(process, androidx.lifecycle.LifecycleRegistry(process))
        (process.lifecycle as androidx.lifecycle.LifecycleRegistry)
            .handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        return context
    }

    /** A device with Bluetooth LE standing at [lat], [lng] (its last fix as the location job stores it). */
    fun deviceAt(context: Context, lat: Double, lng: Double) {
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        app.beacon.storage.UserStatusStore.getInstance().updateUserStatus(location = android.location.Location("fused").apply {
            latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
        })
    }

    /** The host's launcher activity, which the SDK's notifications open. */
    fun hostLauncher(context: Context) {
        val launcher = android.content.ComponentName(context.packageName, "com.fenletia.jfw2.ui.splash.SplashActivity")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, android.content.IntentFilter(android.content.Intent.ACTION_MAIN)
                .apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) })
        }
    }

    /**
     * The host's start as the Application does it (callback, monitoring on, notification channel, API key), with the
     * user's earlier agreement to the terms, run until the SDK is authorized and holds its beacon list.
     */
    fun started(context: Context, host: HostRecorder): jp.valnerio.manager.BbManager {
        hostLauncher(context)
        app.beacon.storage.BbSettingsStore.getInstance().updateSettings(agreementTimeStamp = System.currentTimeMillis())
        val manager = jp.valnerio.manager.BbManager.getInstance(context).apply { application = host; isEnableScan = true }
        jp.valnerio.manager.notification.BbNotificationManager.getInstance(context).createNotificationChannel("Beacon notices")
        manager.initialize(context.getString(com.fenletia.jw2.R.string.bb_api_key))
        drive(context)
        return manager
    }

    /** An iBeacon advertisement: flags, then Apple's manufacturer data with UUID, major, minor and power. */
    private fun advertisement(uuid: String, major: Int, minor: Int): ByteArray {
        val id = uuid.replace("-", "").chunked(2).map { it.toInt(16).toByte() }
        val body = listOf<Byte>(0x4C, 0x00, 0x02, 0x15) + id +
            listOf(major shr 8, major and 0xFF, minor shr 8, minor and 0xFF, 0xC5).map { it.toByte() }
        return (listOf<Byte>(0x02, 0x01, 0x06, (body.size + 1).toByte(), 0xFF.toByte()) + body).toByteArray()
    }

    /** The BLE scan delivering one sighting of [uuid] (the station beacons' by default) with [major] and [minor] to the SDK's receiver. */
    fun scanBroadcast(context: Context, major: Int, minor: Int, uuid: String = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0") {
        val record = android.bluetooth.le.ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, advertisement(uuid, major, minor)) as android.bluetooth.le.ScanRecord
        val device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01")
        val intent = android.content.Intent("jp.valnerio.receiver.BleScanBroadcastReceiver.action.PROCESS_UPDATES")
            .setClass(context, jp.valnerio.receiver.BleScanBroadcastReceiver::class.java)
            .putParcelableArrayListExtra(android.bluetooth.le.BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT,
                arrayListOf(android.bluetooth.le.ScanResult(device, record, -60, System.nanoTime())))
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** One period of the SDK's periodic work [worker] comes due (network up), and what it starts runs. */
    fun runPeriodic(context: Context, worker: Class<*>) {
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        for (info in WorkManager.getInstance(context).getWorkInfosByTag(worker.name).get()) {
            if (info.state != WorkInfo.State.ENQUEUED) continue
            driver.setAllConstraintsMet(info.id)
            driver.setInitialDelayMet(info.id)
            driver.setPeriodDelayMet(info.id)
        }
        drive(context)
    }

    /** Runs the main looper until [read] gives a value (the SDK posts some results from its background scopes). */
    fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Titles of the notifications posted so far. */
    fun notificationTitles(context: Context): List<String?> =
        shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .map { it.extras.getString("android.title") }

    /** Runs the SDK's one-time work (and the main-thread observers it feeds) until nothing is left to run. */
    fun drive(context: Context, rounds: Int = 40) {
        val workManager = WorkManager.getInstance(context)
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        var idle = 0
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            val waiting = workManager.getWorkInfosByTag(z_2.d0).get()
                .filter { it.state == WorkInfo.State.ENQUEUED && it.periodicityInfo == null }
            for (info in waiting) {
                // Work the SDK replaced or finished since the query is no longer known to the driver.
                runCatching {
                    driver.setAllConstraintsMet(info.id)
                    driver.setInitialDelayMet(info.id)
                }
            }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            idle = if (waiting.isEmpty()) idle + 1 else 0
            if (idle >= 3) return
        }
    }
}
