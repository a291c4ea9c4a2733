/*
 * Unbound service that keeps a foreground notification and wires sharedStore streams to the
 * app.wifi.connect and flow steps, each of which receives this service. onCreate registers two
 * Wi-Fi broadcast receivers and builds the pipelines: authorization state fans out to three
 * subscribers, is combined with the managed SSID into a connection state, and gates the choice of
 * a candidate network from saved networks and scan results. Every pipeline subscription goes into
 * compositeDisposable, which onDestroy disposes before destroying the action creators.
 * onStartCommand goes foreground once per running instance, guarded by the static isRunning flag.
 */
package com.fenletia.jfw2.service

import io.reactivex.rxkotlin.addTo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import androidx.core.app.NotificationCompat
import option.filterNone
import option.None
import option.Option
import java.util.Date
import app.wifi.AccessPointInfo
import wifi.ScannedSsid
import option.filterSome
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import accesspoint.AccessPointActionCreator
import appcore.Destroyable
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.IBinder
import authorization.LatestAuthorizationActionCreator
import base.ComponentService
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jfw2.receiver.WifiScanResultAvailableBroadcastReceiver
import com.fenletia.jfw2.receiver.WifiStateBroadcastReceiver
import com.fenletia.jw2.R
import app.config.Clock
import app.wifi.connect.AddWifiSuggestions
import app.wifi.connect.AssociatedSsidLogger
import flow.AuthorizationChangeFilter
import flow.AuthorizationChangeObserver
import flow.AuthorizationStateFilter
import flow.AuthorizationStateLogger
import flow.AuthorizationStateObserver
import flow.AuthorizationStateRecorder
import app.wifi.connect.ConnectAction
import app.wifi.connect.ConnectionObserverFactory
import app.wifi.connect.ConnectionRetryHandler
import flow.ConnectionStateMapper
import app.wifi.connect.ConnectionStateUpdater
import app.wifi.connect.EnableSavedNetworkAction
import app.wifi.connect.ExtractFirstFunction
import app.wifi.connect.FilterByRssi
import app.wifi.connect.FilterSuggestions
import app.wifi.connect.IgnoreError
import app.wifi.connect.IsNotEnabled
import app.wifi.connect.IsUnsetStateFilter
import app.wifi.connect.IsWifiEnabledWithNetworksFilter
import app.wifi.connect.ManagedSsidLogger
import flow.ManagedSsidMapper
import app.wifi.connect.SignalRefreshHandler
import app.wifi.connect.StrongestSsid
import app.wifi.connect.SubscriptionUtil
import app.wifi.connect.WifiToggleObserver
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.repository.accesspoint.AccessPointRepository
import store.SharedStore
import app.location.event.AuthorizationUseCase
import app.location.event.EventSender
import util.applySchedulers
import util.checkLocationEnabled
import util.checkLocationPermission
import wifi.WifiActionCreator

class MainService : ComponentService() {
    /**
     * Shared by all instances rather than held per service object.
     */
    companion object {
        /**
         * Set true when onStartCommand begins its setup, and reset in onDestroy or when that setup
         * fails, so later start commands skip the setup only while a started instance is running.
         */
        var isRunning = false
    }

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    @Inject
    lateinit var wifiManager: WifiManager

    @Inject
    lateinit var wifiActionCreator: WifiActionCreator

    @Inject
    lateinit var accessPointActionCreator: AccessPointActionCreator

    @Inject
    lateinit var latestAuthorizationActionCreator: LatestAuthorizationActionCreator

    @Inject
    lateinit var accessPointRepository: AccessPointRepository

    @Inject
    lateinit var sharedStore: SharedStore

    @Inject
    lateinit var notifier: Notifier

    @Inject
    lateinit var authorizationUseCase: AuthorizationUseCase

    @Inject
    lateinit var eventSender: EventSender

    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var wifiScanResultAvailableBroadcastReceiver: WifiScanResultAvailableBroadcastReceiver

    @Inject
    lateinit var wifiStateBroadcastReceiver: WifiStateBroadcastReceiver

    /**
     * onDestroy disposes and nulls this; this class never assigns it.
     */
    var connectionStateChangedDisposable: Disposable? = null
    /**
     * onDestroy disposes and nulls this; this class never assigns it.
     */
    var impossibleWifiDisposable: Disposable? = null
    var connectedWifiDisposable: Disposable? = null
    /**
     * Holds the wifiState subscription made at the end of onCreate; that subscription is also in
     * compositeDisposable, so onDestroy disposes it both ways, and the second dispose has no
     * further effect.
     */
    var wifiSignalRefreshDisposable: Disposable? = null

    /**
     * Collects every pipeline subscription made in onCreate; it is disposed once in onDestroy, and
     * anything added after that is disposed immediately.
     */
    val compositeDisposable = CompositeDisposable()

    /* The names the engine's steps (app.wifi.connect) read the service's parts by. */
    val disposables get() = compositeDisposable
    /** The periodic scan. */
    var stateDisposable: Disposable? = null
    /** The Android Q signal poller. */
    var scanDisposable: Disposable? = null
    /** The pending authorization check. */
    var wifiDisposable: Disposable? = null
    /**
     * These aliases read lateinit properties, so reading them before injection throws.
     */
    val disconnectionEventDispatcher get() = authorizationUseCase
    val otherEventDispatcher get() = eventSender
    val dateProvider get() = clock

    /**
     * Uses the stored value when sharedStore.connectivityCheckInterval().d() is non-null and the
     * resource integer otherwise; it is read afresh on each access, so a stored change applies to
     * the next read.
     */
    val connectivityCheckInterval: Long
        get() = (sharedStore.connectivityCheckInterval().d() ?: resources.getInteger(
            R.integer.interval_seconds_for_checking_connectivity
        )).toLong()

    /**
     * Returning null means clients cannot bind; the service runs only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        notifier.prepare()
        // Hands the injected WifiManager to wifiActionCreator before any pipeline below is
        // subscribed.
        wifiActionCreator.wifiManager = wifiManager

        // Both receivers are unregistered in onDestroy, and each registration here needs that
        // matching call or the system reports a leaked receiver.
        registerReceiver(
            wifiScanResultAvailableBroadcastReceiver, IntentFilter(
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
            )
        )
        registerReceiver(
            wifiStateBroadcastReceiver, IntentFilter(
                WifiManager.NETWORK_STATE_CHANGED_ACTION
            )
        )
        // distinctUntilChanged drops repeats of an equal state, and share() lets the subscribers
        // below and the combineLatest use one upstream subscription. A subscriber attached after
        // the first receives only the values emitted after it subscribes.
        val authorizationState =
            sharedStore
                .authorizationState()
                .distinctUntilChanged()
                .doOnNext(AuthorizationStateLogger)
                .share()

        // Local value, separate from the stateDisposable property; it is disposed through
        // compositeDisposable. States present in the Option go through AuthorizationStateFilter to
        // AuthorizationStateObserver, absent ones through AuthorizationChangeFilter to
        // AuthorizationChangeObserver, and every state reaches AuthorizationStateRecorder.
        val stateDisposable = (
            authorizationState.filterSome()
                .filter(AuthorizationStateFilter(this))).subscribeBy(onNext =
            AuthorizationStateObserver(this)
        )
        stateDisposable.addTo(compositeDisposable)

        ((
                authorizationState.filterNone()
                    .filter(AuthorizationChangeFilter(this))).subscribeBy(onNext =
                AuthorizationChangeObserver(this)
            )).addTo(compositeDisposable)

        (authorizationState.subscribeBy(onNext = AuthorizationStateRecorder(this))).addTo(compositeDisposable)

        // Not shared, because the combineLatest below is its only subscriber.
        val managedSsid =
            sharedStore
                .connectionInfo()
                .map(ManagedSsidMapper)
                .distinctUntilChanged()
                .doOnNext(ManagedSsidLogger)

        // combineLatest waits until both streams have emitted once, then emits the latest pair on
        // every change of either. For example, a new SSID with an unchanged authorization state
        // still yields a new connection state.
        val connectionState =
            Observable
                .combineLatest(authorizationState, managedSsid)
                { first, second -> first to second }
                .map(ConnectionStateMapper)

        (connectionState.applySchedulers().subscribeBy(onNext = ConnectionStateUpdater(this))).addTo(compositeDisposable)

        // Shared so that the take(1) and skip(1) branches split one sequence: the first distinct
        // value goes to the ConnectionObserverFactory path, and each later one goes to
        // ConnectionRetryHandler.
        val associatedSsid =
            sharedStore.associatedManagedSsidMasterId().observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .doOnNext(AssociatedSsidLogger)
                .share()

        // The first value and later values are handled separately, each debounced
        val initialSignalObservable = associatedSsid.take(1L).debounce(
            500L, TimeUnit.MILLISECONDS
        )

        ((
                initialSignalObservable.filterSome()
                    .flatMap(ConnectionObserverFactory(this))).subscribeBy(onNext =
                { @Suppress("UNCHECKED_CAST") SignalRefreshHandler(this)(it as Option<Date>) }
            )).addTo(compositeDisposable)

        // Passes a later value on only after 500 ms without a newer one. Values at 1000 ms and
        // 1300 ms therefore yield just the second, at 1800 ms.
        val subsequentSignalObservable =
            associatedSsid.skip(1L).debounce(500L, TimeUnit.MILLISECONDS)

        (subsequentSignalObservable.filterSome().subscribeBy(onNext = ConnectionRetryHandler(this))).addTo(compositeDisposable)

        // Emits once both saved networks and scan results have arrived, then on each update of
        // either.
        val combinedObservable =
            Observable.combineLatest(
                sharedStore.savedNetworks(), sharedStore.scanResults()
            )
            { first, second -> first to second }

        // withLatestFrom subscribes to a fresh sharedStore.authorizationState(), not the shared
        // distinct stream above. A pair is passed on only when networks or scans change after an
        // authorization value has arrived, so an authorization change alone starts no selection.
        // Because onErrorReturn sits after share(), an error ends the shared chain: each of the
        // two subscribers runs IgnoreError, receives None once, and then completes. That None
        // takes the IsNotEnabled and ConnectAction branch, and no further candidates follow.
        val candidates =
            combinedObservable.withLatestFrom(sharedStore.authorizationState())
                .filter(IsUnsetStateFilter)
                .map { @Suppress("UNCHECKED_CAST") (ExtractFirstFunction(it) as Pair<List<AccessPointInfo>?, Set<ScannedSsid>?>) }
                .filter(IsWifiEnabledWithNetworksFilter(this))
                .map(FilterSuggestions(this))
                .map(AddWifiSuggestions(this))
                .map(FilterByRssi(this))
                .map(StrongestSsid)
                .share()
                .onErrorReturn { IgnoreError(it); None }

        (candidates.filterSome().subscribeBy(onNext = EnableSavedNetworkAction(this))).addTo(compositeDisposable)

        ((
                candidates.filterNone()
                    .filter(IsNotEnabled(this))).subscribeBy(onNext =
                ConnectAction(this)
            )).addTo(compositeDisposable)

        accessPointActionCreator.initialize()
        // Disposes any earlier wifiState subscription before the reference is replaced, so the
        // property never drops a live one unnoticed.
        wifiSignalRefreshDisposable?.dispose()
        val wifiStateDisposable = sharedStore.wifiState().subscribeBy(onNext = WifiToggleObserver(this))
        wifiStateDisposable.addTo(compositeDisposable)
        wifiSignalRefreshDisposable = wifiStateDisposable
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset so that a new instance started later repeats the notification setup in
        // onStartCommand.
        isRunning = false
        // Each receiver is unregistered before its own onDestroy runs, so it gets no broadcasts
        // afterwards.
        unregisterReceiver(wifiScanResultAvailableBroadcastReceiver)
        wifiScanResultAvailableBroadcastReceiver.onDestroy()
        unregisterReceiver(wifiStateBroadcastReceiver)
        wifiStateBroadcastReceiver.onDestroy()
        // These properties may hold subscriptions that are not in compositeDisposable, so each is
        // disposed and nulled on its own.
        connectionStateChangedDisposable?.dispose()
        connectionStateChangedDisposable = null

        SubscriptionUtil.clearSubscription(
            this
        )

        wifiSignalRefreshDisposable?.dispose()
        wifiSignalRefreshDisposable = null
        impossibleWifiDisposable?.dispose()
        impossibleWifiDisposable = null
        // Stops every pipeline from onCreate before the action creators below are destroyed.
        compositeDisposable.dispose()

        val destroyables =
            arrayOf<Destroyable>(
                wifiActionCreator, accessPointActionCreator, latestAuthorizationActionCreator
            )

        // Calls onDestroy on the three action creators in array order.
        destroyables.forEach { it.onDestroy() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Setup runs only while isRunning is false; a start command to a running service skips it
        // and returns START_STICKY.
        if (!isRunning) {
            isRunning = true
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel id here must match the one given to the builder. Creating a channel that
            // already exists does not change its importance.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "200_channel_process_working",
                    getString(R.string.notification_channel_process_working),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )

            val builder = NotificationCompat.Builder(
                this,
                "200_channel_process_working"
            )
            builder.setSmallIcon(R.drawable.ic_notification_sys_s_icon)
            builder.setContentText(
                getString(
                    R.string.notification_process_working_body
                )
            )
            builder.setPriority(-1)
            builder.setCategory(Notification.CATEGORY_SERVICE)
            builder.setOngoing(true)
            builder.setVisibility(Notification.VISIBILITY_PUBLIC)
            builder.setForegroundServiceBehavior(1)
            builder.setAutoCancel(false)
            // Assigning flags replaces every flag that build() set rather than adding to them.
            val currentNotification = builder.build()
            // Ongoing and not clearable by the user
            currentNotification.flags =
                Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR

            // When location permission is missing or location is off, isRunning is reset so a
            // later start can retry. START_NOT_STICKY keeps the system from recreating the stopped
            // service.
            if (!checkLocationPermission(
                    this, this
                ) || !checkLocationEnabled(
                    this
                )
            ) {
                isRunning = false
                stopSelf()
                return Service.START_NOT_STICKY
            }
            // Any exception from startForeground is handled the same way as a failed location
            // check.
            try {
                startForeground(
                    1, currentNotification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } catch (e: Exception) {
                isRunning = false
                stopSelf()
                return Service.START_NOT_STICKY
            }
        }
        return Service.START_STICKY
    }
}
