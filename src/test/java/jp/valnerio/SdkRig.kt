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
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        return context
    }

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
                driver.setAllConstraintsMet(info.id)
                driver.setInitialDelayMet(info.id)
            }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            idle = if (waiting.isEmpty()) idle + 1 else 0
            if (idle >= 3) return
        }
    }
}
