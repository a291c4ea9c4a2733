/*
 * The application class starts the process's libraries and services in onCreate, and then tracks
 * foreground and screen state for the rest of the process. In onCreate, bindActivityCounter fills
 * every lateinit field by injection. The code then registers itself for activity, process and
 * screen callbacks, and calls the injected action creators. The activity callbacks set
 * deviceInfo.isForeground and report pause and resume to Adjust. The process-wide resume sends an
 * app-start event, and start and stop set deviceInfo.isScreenOn. Because of this order, no
 * injected field may be read before bindActivityCounter has run.
 */
package com.fenletia.jfw2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jfw2.service.MainServiceController
import com.fenletia.jw2.R

import appcore.FcmTokenHandler
import appcore.Lifecycle

import app.action.ConnectionView
import app.action.HomeContract

import app.ads.AdsScreenState
import app.base.AdError2
import app.config.DeviceInfo
import app.di.AppComponent
import app.di2.JapanFreeWifiComponentBase
import app.endpoint.EndpointsActionCreator
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.location.event.EventSender
import app.location.event.OtherEventType
import logging.Logger
import app.logging.LogHandler
import core.AppModule
import app.norlemex.NorleMexHandler
import app.receiver.ScreenStateReceiver
import app.support.isServiceRequired
import app.support.isServiceSuppressed
import app.wifi.state.SettingsView
import flux.Effect
import io.reactivex.disposables.Disposable
import option.getValueOrNull
import io.reactivex.rxkotlin.subscribeBy as subscribeOnNext
import pusher.PusherClient
import pusher.PusherUtils

import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager

import java.util.Base64

/**
 * application for JW2
 */
class JapanFreeWifiApplication : AdError2(), LifecycleObserver,
                                 Application.ActivityLifecycleCallbacks, Lifecycle {
    /**
     * Used by bindActivityCounter to inject the lateinit fields below, so it must be set before
     * that call.
     */
    lateinit var uiSubcomponentBuilder: JapanFreeWifiComponentBase
    /**
     * Holds the active activity-count subscription, which is disposed before each rebind so that
     * at most one stays live.
     */
    var subscription: Disposable? = null
    lateinit var activityLifecycleProvider: LifecycleProvider
    lateinit var activityCounter: ActivityCounter
    lateinit var mainServiceController: MainServiceController
    lateinit var accessPointActionCreator: SettingsView
    lateinit var connectionConfigurationActionCreator: HomeContract
    lateinit var notificationConfigurationActionCreator: ConnectionView
    lateinit var installDateActionCreator: Effect
    lateinit var endpointsActionCreator: EndpointsActionCreator
    lateinit var otherEventDispatcher: EventSender
    lateinit var sharedStore: AdsScreenState
    lateinit var deviceInfo: DeviceInfo
    lateinit var notifier: Notifier
    lateinit var norleMexActionCreator: NorleMexHandler
    /**
     * Stays null until onCreate assigns it, which is why the later calls use safe access.
     */
    var valneRioManager: BbManager? = null

    /**
     * Writes to the injected deviceInfo, so this must only run after bindActivityCounter.
     */
    override fun start() {
        deviceInfo.isScreenOn = true
    }

    override fun stop() {
        deviceInfo.isScreenOn = false
    }

    /**
     * Each call builds a new AppComponent from a fresh AppModule and this application.
     */
    override fun buildComponent(): AppComponent {
        return AppComponent(
            AppModule(),
            this
        )
    }

    /**
     * Initializes the SDK configured by pt_service_name and pt_api_key.
     */
    fun initServiceSdk() {
        val serviceName = getString(R.string.pt_service_name)
        val apiKey = getString(R.string.pt_api_key)

        // The outer lock serializes the whole setup, and the inner check creates the PusherClient
        // singleton at most once. Repeated calls reuse that client but call start on it again each
        // time.
        synchronized(PusherUtils::class.java) {
            if (PusherClient.instance == null) {
                synchronized(PusherClient::class.java) {
                    if (PusherClient.instance == null) {
                        PusherClient.instance = PusherClient(
                            this
                        )
                    }
                }
            }
            val client = PusherClient.instance
            // This publishes the shared client, so code that reads PusherUtils.pusherClient sees
            // the same instance that was started.
            PusherUtils.pusherClient = client
            client.start(serviceName, apiKey)
        }
    }

    /**
     * Re-injects all fields and then watches the activity count. Suppose the stream emits 0, 1, 2,
     * 1, 0: the first value is skipped, and only the final 0 triggers another rebind with fresh
     * injection.
     */
    fun bindActivityCounter() {
        subscription?.dispose()
        uiSubcomponentBuilder.create(this).inject(this)
        // rebind once the activity count drops back to zero
        subscription = activityCounter
            .activityCountStream
            .skip(1)
            .filter { it == INITIAL_COUNT }
            .subscribeOnNext {
                bindActivityCounter()
            }
    }

    companion object {
        /**
         * This is the activity count that means no activity is counted, and it is the value that
         * triggers a rebind.
         */
        private const val INITIAL_COUNT = 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Clears the foreground flag and tells Adjust the session is paused; onActivityResumed
     * reverses both.
     */
    override fun onActivityPaused(activity: Activity) {
        deviceInfo.isForeground = false
        Adjust.onPause()
    }

    override fun onActivityResumed(actiivty: Activity) {
        deviceInfo.isForeground = true
        // Start conditions are observed again only when the service is suppressed or not required.
        if (this@JapanFreeWifiApplication.isServiceSuppressed(this) ||
            !isServiceRequired()
        ) {
            mainServiceController.observeStartConditions()
        }
        Adjust.onResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    /**
     * Fires on process-level ON_RESUME, which happens when the app as a whole returns to the
     * foreground, not on every activity change.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onAppResume() {
        // If the shared ad list holds no value, actionCreator is passed as null.
        otherEventDispatcher.sendAction(
            actionCreator = sharedStore.items.adList?.getValueOrNull(),
            eventType = OtherEventType.APP_START
        )
        norleMexActionCreator.syncLocaleLanguage()

        // Removes any notification with id 6 from the notifier's manager.
        notifier.notificationManager.cancel(6)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Logger.handlers.add(LogHandler())
        AndroidThreeTen.init(this)
        val imagePipelineConfig = ImagePipelineConfig.newBuilder(this)
            .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(this).build())
            .setDownsampleEnabled(true)
            .build()
        // Fresco must be initialized before any of its drawee views are inflated.
        Fresco.initialize(this, imagePipelineConfig)
        initServiceSdk()
        //초기화
        Log.d("","initValneRio")
        FirebaseApp.initializeApp(this)
        // Takes the manager for the application context and enables scanning, then initializes it
        // with the key from resources.
        this.valneRioManager = BbManager.getInstance(applicationContext).apply {
            application = this@JapanFreeWifiApplication
            this.isEnableScan = true
        }

        getString(R.string.bb_api_key).let {
            this.valneRioManager?.initialize(it)
        }

        //Beacon Bank Notification
        this.valneRioManager?.let {
            val channelName = getString(R.string.bb_channel_name)
            BbNotificationManager.getInstance(it.context).createNotificationChannel(channelName)
        }

        // Only success is handled: FcmTokenHandler receives the instance id, and a failure has no
        // listener here.
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener(FcmTokenHandler(this@JapanFreeWifiApplication)
        )
        MobileAds.initialize(this)
        // This must come before the callback registrations and action-creator calls below, because
        // all of them depend on injected fields.
        bindActivityCounter()
        registerActivityLifecycleCallbacks(activityLifecycleProvider)
        registerActivityLifecycleCallbacks(this)

        // Startup actions run on the injected creators.
        installDateActionCreator.execute()
        accessPointActionCreator.hideLoading()
        connectionConfigurationActionCreator.loadData()
        connectionConfigurationActionCreator.clearData()
        notificationConfigurationActionCreator.showLoading()
        endpointsActionCreator.refresh()
        mainServiceController.observeStartConditions()

        // Registers onAppResume with the process lifecycle. The Places key that follows is stored
        // Base64-encoded in resources and is decoded as UTF-8 before use.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Initialize the SDK
        Places.initialize(
            this, String(
                Base64.getDecoder().decode(
                    getString(
                        R.string.google_maps_key_base64
                    ).toByteArray(Charsets.UTF_8)
                ), Charsets.UTF_8
            )
        )

        // Adjust runs in the production environment and may send events while the app is in the
        // background.
        val adjustConfig = AdjustConfig(
            this,
            getString(R.string.adjust_app_token),
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        adjustConfig.setSendInBackground(true)
        Adjust.onCreate(adjustConfig)

        // One receiver instance is registered twice, once for screen-on and once for screen-off.
        // These broadcasts reach only receivers registered at runtime, not receivers declared in
        // the manifest.
        ScreenStateReceiver(this).apply {
            registerReceiver(this, IntentFilter(Intent.ACTION_SCREEN_ON))
            registerReceiver(this, IntentFilter(Intent.ACTION_SCREEN_OFF))
        }
    }
}
