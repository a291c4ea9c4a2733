package app.base

import android.app.Application
import androidx.work.Configuration
import com.chibatching.kotpref.Kotpref
import app.beacon.model.BbNotificationCode
import app.di.AppComponent
import com.fenletia.jfw2.JapanFreeWifiApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbApplication
import logging.Logger

/**
 * Base of the Application (as dagger-android's DaggerApplication): onCreate builds the app's
 * component and injects the Application with it; the services, receivers and screens get their
 * injectors from the androidInjector that injection sets. It is also the beacon SDK's host
 * (BbManager.application), which reports SDK notices and beacon entries and exits to it; the app
 * acts on none of them beyond logging.
 */
abstract class AdError2 : Application(), HasAndroidInjector, BbApplication, Configuration.Provider {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * WorkManager's default setup, made on first use when the start-up provider has not run yet (on a
     * device it runs before the Application is created).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    abstract fun buildComponent(): AppComponent

    override fun onCreate() {
        super.onCreate()
        // The settings store's context: set by Kotpref's start-up initializer on a device, which
        // runs no provider here (aapt merges no library manifests).
        Kotpref.init(this)
        buildComponent().injectMembers(this as JapanFreeWifiApplication)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onBbNotification(code: BbNotificationCode, message: String) {
        Logger.debug("beacon SDK: $code $message")
    }

    override fun onBeaconEnter(beaconId: Long, rssi: Int, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>,
                               contents: List<ContentInfo>, attributes: Map<String, String>) {
        Logger.debug("beacon enter: $beaconId rssi $rssi, ${contents.size} contents")
    }

    override fun onBeaconExit(beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>,
                              contents: List<ContentInfo>) {
        Logger.debug("beacon exit: $beaconId")
    }

    override fun onBeaconFurtherAction(beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>,
                                       content: ContentInfo) {
        Logger.debug("beacon further action: $beaconId")
    }
}
