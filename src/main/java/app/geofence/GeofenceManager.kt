/*
 * Watches stored geofences in two ways: it registers them with the Play services geofencing client
 * through one broadcast PendingIntent, and it also compares a given location fix with each stored
 * geofence's radius itself. Both paths end in onEnter2 or onExit2, which flip the stored enter and
 * exit flags, queue notification contents when allowed, and write a detection log row. A single
 * process-wide instance comes from getInstance. startScan and updateGeofenceStatus run their work
 * on a shared IO coroutine scope, so they return before that work is done.
 */
package app.geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.z_2
import app.beacon.manager.BeaconManager
import app.beacon.manager.GeofenceNotifyAction
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.BeaconDatabase
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.beacon.model.AdHost
import event.GeofenceEvent
import app.beacon.model.LocationPermission
import app.support.FailureListenerAdapter
import app.util.LibraryUtil
import app.util.getLocationPermissionLevel
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.receiver.GeofencingBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class GeofenceManager(val context: Context) {

    companion object {
        private var instance: GeofenceManager? = null

        /**
         * Double-checked lazy creation: the context of the first caller is kept for the life of
         * the instance, and contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): GeofenceManager {
            var ret = this.instance
            if (ret == null) {
                synchronized(this) {
                    // 再度チェック
                    ret = this.instance
                    if (ret == null) {
                        ret = GeofenceManager(context)
                        this.instance = ret
                    }
                }
            }
            return ret!!
        }
    }

    /**
     * IO-dispatcher scope shared by startScan and updateGeofenceStatus; nothing in this class
     * cancels it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())

    val bbManager: BbManager
    val notificationManager: BbNotificationManager
    val geofencingClient: GeofencingClient
    /**
     * Set to true inside startScan's coroutine before any registration succeeds, and set to false
     * by stopScan.
     */
    var scanning: Boolean = false

    init {
        bbManager = BbManager.getInstance(context)
        notificationManager = BbNotificationManager.getInstance(context)
        geofencingClient = LocationServices.getGeofencingClient(context)
    }

    /**
     * Each call builds the same component, action and request code 0, so the system resolves it to
     * the same PendingIntent; this is what lets removeGeofences drop the geofences registered by
     * an earlier addGeofences.
     */
    fun createPendingIntent(): PendingIntent {
        val intent = Intent(context, GeofencingBroadcastReceiver::class.java)
        intent.action = "jp.valnerio.receiver.GeofencingBroadcastReceiver.action.PROCESS_UPDATES"

        // ジオフェンスの通知には可変のPendingIntentが必要
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

        return PendingIntent.getBroadcast(
            context, 0, intent, flags)
    }


    /**
     * requestId is the geofence localId as text, as set in startScan; text that is not a number
     * makes toLong throw.
     */
    fun onEnter2(requestId: String) {
        val geofenceId = requestId.toLong()
        val userStatus = UserStatusStore.get().getUserStatus()
        val sdkConfig = SdkConfigStore.get().loadConfig()
        val settings = BbSettingsStore.get().getSettings()

        // A geofence already flagged as entered is ignored, so repeated enter triggers produce one
        // notification and one log row.
        if (BeaconDataStore.get().isGeofenceEnabled(geofenceId, GeofenceEvent.ENTER)) {
            // 入場検知済みなので何もしない
        }
        else {
            // Age of the last location fix in seconds, taken before the store update: locationTime
            // 120000 ms and now 125000 ms give 5.
            val geoTime = (System.currentTimeMillis() - userStatus.locationTime) / 1000
            // Marks the geofence as entered and not exited before reloading it, so the reloaded
            // record already carries the new flags.
            BeaconDataStore.get().updateGeofence(geofenceId, true, false)

            val geofence = BeaconDataStore.get().getGeofence(geofenceId)

            geofence?.let {
                // Log timestamp in epoch seconds; the log's notify flag is 1 only when
                // shouldNotify holds and bbManager.application is non-null.
                val currentTime = System.currentTimeMillis() / 1000

                // ジオフェンス入場通知送信
                var shouldNotify = it.groups.isNotEmpty() && (settings.agreementTimeStamp > 0 || sdkConfig.isAgreementNotRequired)

                // shouldNotify needs at least one group plus either a positive agreement timestamp
                // or a config that does not require agreement; without groups, only the log row is
                // written.
                if (shouldNotify) {
                    val contentIds = BbNotificationManager.getInstance(context)
                        .extractContentIds(it, GeofenceEvent.ENTER)
                    // ビーコンが検知されず、オリジナル通知がある場合は、ServiceId = 0 として送信
                    BeaconManager.getInstance(context).enqueueContentInfo(
                        contentIds, GeofenceNotifyAction(1, it, this)
                    )
                }

                // ジオフェンス入場検知ログ送信
                BeaconDatabase.getInstance().insertDetection(GeofenceEvent.ENTER,
                    currentTime,
                    geofenceId, // geofence ID
                    if (shouldNotify && bbManager.application!=null) 1 else 0, // notify received
                    userStatus.lastLat,
                    userStatus.lastLon,
                    userStatus.lastAlt,
                    userStatus.lastAccuracy,
                    userStatus.lastVerticalAccuracy,
                    geoTime, // time of location fetched from geofence event (if exists),
                    LibraryUtil.joinGroupIds(it)
                    )

                // 送信するログがあるので遅延で送信
                BeaconManager.getInstance(context).enqueueConditionalContent()
            }
        }
    }

    fun onExit2(requestId: String) {
        val geofenceId = requestId.toLong()
        val userStatus = UserStatusStore.get().getUserStatus()
        val sdkConfig = SdkConfigStore.get().loadConfig()
        val settings = BbSettingsStore.get().getSettings()
        // A geofence already flagged as exited is ignored, so exit is handled once until an enter
        // resets the flags.
        if (BeaconDataStore.get().isGeofenceEnabled(geofenceId, GeofenceEvent.EXIT)) {
            // 退場検知済みなので何もしない
        }
        else {
            // Marks the geofence as exited and no longer entered, which is the state
            // updateGeofenceStatus checks before it calls onExit2 again.
            BeaconDataStore.get().updateGeofence(geofenceId, false, true)
            val geofence = BeaconDataStore.get().getGeofence(geofenceId)

            geofence?.let {
                val currentTime = System.currentTimeMillis() / 1000

                // 退場通知
                var shouldNotify = it.groups.isNotEmpty() && (settings.agreementTimeStamp > 0 || sdkConfig.isAgreementNotRequired)

                // Unlike enter, which passes a GeofenceNotifyAction, exit passes a
                // GeofenceExitNotifier built from the reloaded geofence.
                if (shouldNotify) {
                    val contentIds =
                        BbNotificationManager.getInstance(context).extractContentIds(it, GeofenceEvent.EXIT)
                    // ビーコンが検知されず、オリジナル通知がある場合は、ServiceId = 0 として通知
                    BeaconManager.getInstance(context).enqueueContentInfo(
                        contentIds, GeofenceExitNotifier(geofence, this)
                    )

                }
                // 退場ログ送信
                val geoTime = if (sdkConfig.disableLocationOnExitLog) 0L else ((System.currentTimeMillis() - userStatus.locationTime) / 1000)
                // With disableLocationOnExitLog set, the coordinates, accuracies and location age
                // are all written as zero; unlike onEnter2, no enqueueConditionalContent call
                // follows.
                BeaconDatabase.getInstance().insertDetection(GeofenceEvent.EXIT,
                    currentTime,
                    geofenceId,
                    if (shouldNotify && bbManager.application!=null) 1 else 0,
                    if (sdkConfig.disableLocationOnExitLog) 0.0 else userStatus.lastLat,
                    if (sdkConfig.disableLocationOnExitLog) 0.0 else userStatus.lastLon,
                    if (sdkConfig.disableLocationOnExitLog) 0.0 else userStatus.lastAlt,
                    if (sdkConfig.disableLocationOnExitLog) 0.0F else userStatus.lastAccuracy,
                    if (sdkConfig.disableLocationOnExitLog) 0.0F else userStatus.lastVerticalAccuracy,
                    geoTime, // time of location fetched from geofence event (if exists)
                    LibraryUtil.joinGroupIds(geofence)
                )
            }
        }
    }

    fun startScan() {
        // Without location permission, the app gets an error notice and the existing registrations
        // stay as they are.
        if (getLocationPermissionLevel(context) == LocationPermission.NOT) {
            bbManager.sendNotificationToApp(AdHost.BB_ERROR_PERMISSION_DENIED, "Permission denied (ACCESS_FINE_LOCATION)")
            return
        }

        // Returns silently while monitoring is off.
        if (!bbManager.monitoring) return

        scope.launch {
            // scanning becomes true even when no geofence ends up registered, and the removal call
            // below is not awaited.
            scanning = true
            // 現在のPendingIntentを取得
            val pendingIntent: PendingIntent = createPendingIntent()
            // 既に登録しているGeofenceを取消
            geofencingClient.removeGeofences(pendingIntent)

            // Geofenceの条件を設定
            val geofenceList = mutableListOf<Geofence>()
            for (geofenceInfo in BeaconDataStore.get().getAllGeofences()) {

                // The request id is the localId, which onEnter2 and onExit2 parse back; expiration
                // -1 is Geofence.NEVER_EXPIRE, and the loitering delay and responsiveness are in
                // milliseconds.
                val geofence = Geofence.Builder()
                    .setRequestId(geofenceInfo.localId.toString()) // TODO:RequestIDはどこまで長く設定可能か？
                    .setCircularRegion(geofenceInfo.latitude,
                        geofenceInfo.longitude, geofenceInfo.radius.toFloat())
                    .setExpirationDuration(-1) // Geofenceが終了するまでの持続時間をミリ秒単位で設定する。無期限の場合はGeofence.NEVER_EXPIREを使う。
                    .setTransitionTypes(
                        Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL
                    )
                    .setLoiteringDelay(5)
                    .setNotificationResponsiveness(0)
                    .build()

                geofenceList.add(geofence)

            }

            // With no stored geofences, nothing is added and lastScanStartTime is left unchanged.
            if (geofenceList.size > 0) {

                val builder = GeofencingRequest.Builder()
                // A device that is already inside a geofence gets an enter event as soon as it is
                // registered.
                builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                builder.addGeofences(geofenceList)
                val request = builder.build()

                // ジオフェンスを追加
                val task = geofencingClient.addGeofences(request, createPendingIntent())
                // lastScanStartTime is recorded right after the add is requested, not when the
                // success listener runs.
                task.addOnSuccessListener(ScanCallback(this@GeofenceManager))
                task.addOnFailureListener(FailureListenerAdapter(this@GeofenceManager, 4))

                // スキャン開始時間を記録
                UserStatusStore.get().updateUserStatus(lastScanStartTime = System.currentTimeMillis())
            }
        }
    }

    /**
     * The removal is not awaited; scanning drops to false at once.
     */
    fun stopScan() {
        val pendingIntent: PendingIntent = createPendingIntent()
        geofencingClient.removeGeofences(pendingIntent)
        scanning = false
    }

    /**
     * Fixes whose accuracy exceeds z_2.G are dropped; only_ble limits the check to geofences
     * flagged beaconlistGeofence.
     */
    fun updateGeofenceStatus(lat: Double, lon: Double, acc: Float, only_ble: Boolean) {
        // 測位精度が悪いと実用的ではないので、精度が閾値を超える場合は無視する
        if (acc > z_2.G) { return }
        scope.launch {
            // Holds milliseconds despite its name; it is divided by 1000 wherever seconds are
            // compared or stored.
            val nowSecond = System.currentTimeMillis()

            val geofences = if (only_ble) {
                BeaconDataStore.get().getAllGeofences().filter { it.beaconlistGeofence }
            } else {
                BeaconDataStore.get().getAllGeofences()
            }
            for (geofence in geofences) {
                // A point exactly on the radius counts as inside, since the test is distance <=
                // radius.
                val distance = LibraryUtil.haversineDistance(geofence.latitude, geofence.longitude, lat, lon)
                if (distance <= geofence.radius) {
                    if (!geofence.notifiedEnter) {
                        // ジオフェンス再入場待機時間以内出ないことを確認
                        val geofenceLimit = SdkConfigStore.get().loadConfig().geofenceReenterInterval
                        // Seconds since the last exit, stored in seconds by the exit branch: with
                        // an interval of 300 and lastExitTime 1000, now 1200 gives 200 and blocks
                        // re-entry, while now 1400 gives 400 and allows it.
                        val diff = nowSecond/1000 - geofence.lastExitTime
                        // 1回も退場検出していない場合、または再入場可能な場合は、入場検出させる
                        if ((geofence.lastExitTime == 0L) || (geofenceLimit < diff)) {
                            // onEnter2 reloads the geofence from the store, so it works on fresh
                            // flags rather than on this loop's snapshot.
                            onEnter2(geofence.localId.toString())
                            BeaconDataStore.get().updateGeofence(geofence.localId, null, null, 0, null, 0)
                        }
                    }
                } else {
                    // ジオフェンス範囲外の場合であり、まだ退場通知がされていないかつ入場通知がされている場合にのみ、通知
                    if (!geofence.notifiedExit && geofence.notifiedEnter) {
                        // Exit fires only after an enter and only once, and the exit time written
                        // next feeds the re-enter check above.
                        onExit2(geofence.localId.toString())
                        BeaconDataStore.get().updateGeofence(geofence.localId, null, null, null, 0, nowSecond / 1000)
                    }
                }
            }

            // オプションとしてリアルタイム送信無効化を導入する
            if (!SdkConfigStore.get().loadConfig().disableRealtimeSendlogs) {
                // Runs once per call after the loop, even when no geofence changed state.
                bbManager.enqueueSendLog()
            }
        }
    }
}
