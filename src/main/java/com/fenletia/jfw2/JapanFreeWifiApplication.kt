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

import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenletia.jw2.R

import appcore.Lifecycle


import app.base.AdError2
import app.config.DeviceInfo
import app.di.AppComponent
import app.di2.JapanFreeWifiComponentBase
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import logging.Logger
import app.logging.LogHandler
import app.receiver.ScreenStateReceiver
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import core.AppModule

import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager


/**
 * application for JW2
 */
class JapanFreeWifiApplication : AdError2(), LifecycleObserver,
                                 Application.ActivityLifecycleCallbacks, Lifecycle {
    lateinit var uiSubcomponentBuilder: JapanFreeWifiComponentBase
    var subscription: Disposable? = null
    lateinit var activityLifecycleProvider: LifecycleProvider
    lateinit var activityCounter: ActivityCounter
    lateinit var deviceInfo: DeviceInfo
    var valneRioManager: BbManager? = null

    override fun start() {
        deviceInfo.isScreenOn = true
    }

    override fun stop() {
        deviceInfo.isScreenOn = false
    }

    override fun buildComponent(): AppComponent {
        return AppComponent(
            AppModule(),
            this
        )
    }

    fun bindActivityCounter() {
        // The old subscription is disposed first so the previous counter's stream can no longer
        // trigger a rebind.
        subscription?.dispose()
        // Injection fills the lateinit fields, so this must run before any of them is read.
        uiSubcomponentBuilder.create(this).inject(this)
        // rebind once the activity count drops back to zero
        subscription = activityCounter
            .activityCountStream
            .skip(1)
            .filter { it == INITIAL_COUNT }
            .subscribeBy {
                // Rebinding injects a fresh component and counter and then watches that counter's
                // stream instead.
                bindActivityCounter()
            }
    }

    companion object {
        /**
         * A count of zero means no activity is alive.
         */
        private const val INITIAL_COUNT = 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // Switching between activities briefly sets this to false before the next resume sets it
        // back to true.
        deviceInfo.isForeground = false
    }

    override fun onActivityResumed(actiivty: Activity) {
        deviceInfo.isForeground = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    /**
     * With ProcessLifecycleOwner this fires when the whole app comes to the foreground, not on
     * every activity resume.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onAppResume() {
    }

    override fun onCreate() {
        super.onCreate()
        // Enabled before the other setup steps so failures during them are collected.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Logger.handlers.add(LogHandler())
        AndroidThreeTen.init(this)
        val imagePipelineConfig = ImagePipelineConfig.newBuilder(this)
            .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(this).build())
            .setDownsampleEnabled(true)
            .build()
        Fresco.initialize(this, imagePipelineConfig)
        //초기화
        Log.d("","initValneRio")
        // The default FirebaseApp must exist before FirebaseInstanceId.getInstance is called
        // below.
        FirebaseApp.initializeApp(this)
        this.valneRioManager = BbManager.getInstance(applicationContext).apply {
            application = this@JapanFreeWifiApplication
        }

        getString(R.string.bb_api_key).let {
            this.valneRioManager?.initialize(it)
        }

        //Beacon Bank Notification
        this.valneRioManager?.let {
            val channelName = getString(R.string.bb_channel_name)
            BbNotificationManager.getInstance(it.context).createNotificationChannel(channelName)
        }

        MobileAds.initialize(this)
        // Must stay before the registrations and action creators below, since they read fields
        // injected here.
        bindActivityCounter()
        registerActivityLifecycleCallbacks(activityLifecycleProvider)
        registerActivityLifecycleCallbacks(this)


        // Added only after injection, because onAppResume reads injected fields.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        ScreenStateReceiver(this).apply {
            // A single receiver instance handles both screen-on and screen-off broadcasts.
            registerReceiver(this, IntentFilter(Intent.ACTION_SCREEN_ON))
            registerReceiver(this, IntentFilter(Intent.ACTION_SCREEN_OFF))
        }
    }
}
