/*
 * Drives BLE beacon detection from scan start to the host application's callbacks. A scan
 * delivering results to BleScanBroadcastReceiver is started and stopped here, and each result
 * handed to onScanResult is matched against registered target beacons, then wildcard beacons, and
 * is otherwise logged as an unknown beacon. A first sighting of a beacon with contents is cached
 * and logged, and it enqueues a ContentInfoWorker download. On success, a WaitingBeacon is queued
 * and ContentSendLimitWorker is started, whose finish makes handleWaitingBeaconContentInfos drop
 * over-limit contents, register notifications and call onBeaconEnter or onBeaconExit on the main
 * thread. checkExitedBeacons later turns cached beacons that have not been seen recently into EXIT
 * events along the same path. The waiting queue is guarded by waitingLock, in-flight wildcard
 * queries by pendingQueries, and the time-gated checks keep their last-run times in instance
 * fields.
 */
package app.beacon.manager

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.beacon.model.BbNotificationCode as ErrorCode
import event.GeofenceEvent
import app.beacon.model.LocationPermission
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.observeOnceEnqueued
import jp.valnerio.manager.observeUntilFinished
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.receiver.BleScanBroadcastReceiver
import jp.valnerio.service.BleScanService
import jp.valnerio.worker.api.conditionalcontent.ConditionalContentInputKeys
import jp.valnerio.worker.api.conditionalcontent.ConditionalContentWorker
import jp.valnerio.worker.api.contentinfo.ContentInfoInputKeys
import jp.valnerio.worker.api.contentinfo.ContentInfoWorker
import jp.valnerio.worker.api.contentsendlimit.ContentSendLimitWorker
import jp.valnerio.worker.api.wildcardbeacon.WildcardBeaconInputKeys
import jp.valnerio.worker.api.wildcardbeacon.WildcardBeaconWorker
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.local.mapping.ContentValuesMapper
import app.local.content.LocalBeaconGroup as BeaconGroup
import app.local.content.LocalUserGroup as BeaconUserGroup
import app.local.content.CachedBeacon
import app.local.content.LocalTargetBeaconInfo as TargetBeacon
import org.json.JSONObject
import app.beacon.storage.BeaconCache as CachedBeaconRepository
import app.beacon.storage.SdkConfigStore as ConfigRepository
import repository.ContentInfoRepository
import app.beacon.storage.BeaconDatabase as LogRepository
import app.beacon.storage.BbSettingsStore as SettingsRepository
import app.beacon.storage.BeaconDataStore as TargetBeaconRepository
import app.beacon.storage.SelvoRio as UnqueriedBeaconRepository
import app.beacon.storage.UserStatusStore as UserStatusRepository
import app.util.LibraryUtil as BeaconUtils
import app.util.getLocationPermissionLevel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Timer

/**
 * ビーコン検出処理を管理するクラス。
 * BLEスキャンの制御、ビーコン検出時の入場・退場判定、
 * コンテンツのダウンロードと通知登録を行う。
 *
 * @property context コンテキスト
 */
class BeaconManager(context: Context) {

    internal val context: Context = context
    /**
     * Used by setScanTimerActive(false) to run the exit check and the wildcard cleanup off the
     * calling thread.
     */
    internal val beaconScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("BB_BeaconDefault"))
    /**
     * Used by startScanning only when it runs on the main thread, so that the user status write
     * happens on an I/O thread.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)               // I/O 用
    private val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    internal val bbManager = BbManager.getInstance(context)
    internal val notificationManager = BbNotificationManager.getInstance(context)
    /**
     * Read once at construction, then fetched again by tryStartScan and stopScan, because
     * Bluetooth can be switched off and on between calls.
     */
    internal var bluetoothAdapter: BluetoothAdapter? = getBluetoothAdapter()
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * addWaitingBeacon fills this list and handleWaitingBeaconContentInfos drains and clears it.
     * Both do so only while holding waitingLock, so a beacon added during a drain is neither lost
     * nor handled twice.
     */
    private val waitingBeacons = ArrayList<WaitingBeacon>()
    private val waitingLock = Any()
    /**
     * Holds buildKey strings for wildcard queries still in flight, so a beacon that is reported
     * many times while its query runs is queried only once.
     */
    internal val pendingQueries = LinkedHashSet<String>()
    /**
     * The three timestamps are epoch milliseconds. They start at 0, so the first call of each
     * time-gated method always does its work.
     */
    private var lastExitCheckTime = 0L
    private var lastRefreshTime = 0L
    private var lastWildcardCheckTime = 0L
    /**
     * Overwritten from the config bleScanMode each time startScanning runs.
     */
    var scanMode = 0
    private var scanTimer: Timer? = null
    /**
     * Set to true once a scan has started; tryStartScan returns early while it is true, so a
     * second scan is not started over the first.
     */
    private var running = false

    /** コンテンツ・グループ・ユーザーグループの情報を保持する構造体 */
    class WaitingBeacon(
        val rssi: Int,
        val beaconId: Long,
        val contents: List<ContentInfo>,
        val groups: List<BeaconGroup>,
        val userGroups: ArrayList<BeaconUserGroup>,
        val attributes: Map<String, String>,
        val eventType: GeofenceEvent
    )

    /**
     * 設定された間隔に達している場合にコンテンツ情報を更新する。
     */
    fun refreshIfDue() {
        /**
         * The config interval is in seconds and is scaled to milliseconds. With an interval of
         * 300, a refresh is enqueued only once 300000 ms have passed since the last one.
         */
        val config = ConfigRepository.getInstance().loadConfig()
        if (System.currentTimeMillis() - lastRefreshTime >= config.conditionalContentRequestInterval * 1000) {
            // The timestamp is updated before the request is enqueued, so the next refresh counts
            // from this attempt.
            lastRefreshTime = System.currentTimeMillis()
            enqueueConditionalContent()
        }
    }

    /**
     * タイムラグが超過したビーコンの退場判定を行い、退場コンテンツを通知する。
     */
    fun checkExitedBeacons() {
        // Runs at most once every 30 seconds; calls made inside that window return without doing
        // anything.
        if (System.currentTimeMillis() - lastExitCheckTime < 30000L) return
        lastExitCheckTime = System.currentTimeMillis()
        val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE)
        val exitedBeacons = ArrayList<CachedBeacon>()
        // A cached beacon counts as exited once its last detection is older than the lag
        // threshold. A null lastDetected is read as 0, so the difference equals the current epoch
        // time and that beacon is always treated as exited.
        for (beacon in CachedBeaconRepository.getInstance().getAllBeacons()) {
            val timeDiff = System.currentTimeMillis() - (beacon.lastDetected ?: 0L)
            val exceeded = timeDiff > androidx.activity.z_2.y
            if (exceeded) {
                timestampFormat.format(Date(beacon.lastDetected ?: 0L))
            }
            if (exceeded) {
                exitedBeacons.add(beacon)
            }
        }

        // 設定・ユーザー状態・位置情報を取得
        val settings = SettingsRepository.getInstance().getSettings()
        val config = ConfigRepository.getInstance().loadConfig()
        val userStatus = UserStatusRepository.getInstance().getUserStatus()
        val latitude: Double
        val longitude: Double
        val altitude: Double
        val horizontalAccuracy: Float
        val verticalAccuracy: Float
        val locationAge: Long
        // When disableLocationOnExitLog is set, every location field of the exit log is written as
        // zero instead of the last known position.
        if (!config.disableLocationOnExitLog) {
            latitude = userStatus.lastLat
            longitude = userStatus.lastLon
            altitude = userStatus.lastAlt
            horizontalAccuracy = userStatus.lastAccuracy
            verticalAccuracy = userStatus.lastVerticalAccuracy
            // Age of the stored location in whole seconds. For example, a location taken 45300 ms
            // ago gives 45.
            locationAge = (System.currentTimeMillis() - userStatus.locationTime) / 1000L
        } else {
            latitude = 0.0
            longitude = 0.0
            altitude = 0.0
            horizontalAccuracy = 0f
            verticalAccuracy = 0f
            locationAge = 0L
        }

        for (exitedBeacon in exitedBeacons) {
            // A cached beacon id of 0 or less marks a detection that matched no registered beacon
            // (onScanResult saves such beacons with 0L). The lookup is skipped and the beacon
            // takes the UUID log branch.
            val createdBeacon: TargetBeacon? =
                if (0L < exitedBeacon.beaconId) TargetBeaconRepository.getInstance().getBeacon(exitedBeacon.beaconId) else null

            if (createdBeacon != null && createdBeacon.contents.size > 0) {
                // Uses the same consent gate as onScanResult: either a user id is set or the
                // agreement is not required.
                val shouldNotify = settings.userId > 0L || config.isAgreementNotRequired
                if (shouldNotify) {
                    // Downloads the EXIT content ids. The callback runs only if the download work
                    // succeeds; it then queues the beacon with rssi 0, because an exit has no
                    // fresh signal.
                    enqueueContentInfo(
                        BbNotificationManager.getInstance(context).extractContentIds(createdBeacon, GeofenceEvent.EXIT)
                    ) {
                        val contentRepository = ContentInfoRepository.getInstance()
                        addWaitingBeacon(
                            0, createdBeacon.id,
                            contentRepository.getContents(createdBeacon.id, GeofenceEvent.EXIT),
                            contentRepository.getGroups(createdBeacon.id),
                            contentRepository.getUserGroups(createdBeacon.id),
                            getBeaconAttributes(createdBeacon, contentRepository.getAttributeParams(createdBeacon.id)),
                            GeofenceEvent.EXIT
                        )
                    }
                }
                // The notify column is 1 only when contents will be requested and a host
                // application is registered to receive the callback. The rssi column is 0.
                LogRepository.getInstance().insertBeaconLog(
                    GeofenceEvent.EXIT, System.currentTimeMillis() / 1000,
                    exitedBeacon.beaconId, exitedBeacon.address ?: "",
                    if (shouldNotify && bbManager.application != null) 1 else 0,
                    latitude, longitude, altitude, horizontalAccuracy, verticalAccuracy,
                    locationAge, 0,
                    BeaconUtils.joinEntryIds(createdBeacon),
                    exitedBeacon.wildcardBeaconId, 0f
                )
            } else {
                // Beacons with no registered target, or whose target has no contents, are logged
                // by UUID, major and minor only.
                LogRepository.getInstance().insertUuidLog(
                    GeofenceEvent.EXIT, System.currentTimeMillis() / 1000,
                    exitedBeacon.uuid ?: "", exitedBeacon.major ?: 0, exitedBeacon.minor ?: 0,
                    exitedBeacon.address ?: "",
                    latitude, longitude, altitude, horizontalAccuracy, verticalAccuracy,
                    locationAge, 0, 0f, exitedBeacon.wildcardBeaconId
                )
            }
            // The cache row is deleted in both branches, so the next sighting of this beacon is
            // handled as a new entry by onScanResult.
            CachedBeaconRepository.getInstance().database.executeTransaction { db ->
                db.delete("CachedBeacon", "_id = ?", arrayOf(exitedBeacon.id.toString()))
            }
        }
    }

    /** 一定時間検出されていないワイルドカード検出ビーコンを削除する */
    fun cleanupWildcardCards() {
        // Gated to once every 30 seconds, in the same way as checkExitedBeacons.
        if (System.currentTimeMillis() - lastWildcardCheckTime < 30000L) {
            return
        }
        lastWildcardCheckTime = System.currentTimeMillis()

        val wildcardBeacons = ArrayList<TargetBeacon>()
        // Collects the target beacons flagged as wildcard-detected. They are read into a list
        // first so that the deletions below run in their own transactions, outside this read.
        TargetBeaconRepository.getInstance().database.execute { db ->
            val cursor = db.rawQuery("SELECT * from TargetBeaconInfo WHERE wildcard_detected = ?", arrayOf("1"))
            while (cursor.moveToNext()) {
                wildcardBeacons.add(TargetBeaconRepository.readBeacon(db, cursor))
            }
            cursor.close()
        }
        for (wildcardBeacon in wildcardBeacons) {
            // Beacons with a null lastDetected are never removed here. lastDetected is a date
            // object, so its time field gives epoch milliseconds.
            if (wildcardBeacon.lastDetected != null) {
                val enterTime = wildcardBeacon.lastDetected!!
                val timeDiff = System.currentTimeMillis() - enterTime.time
                // A wildcard beacon is deleted only once it has not been seen for longer than its
                // threshold and no cached detection still refers to it, so a beacon that is still
                // present survives.
                if (timeDiff > androidx.activity.z_2.z &&
                    CachedBeaconRepository.getInstance().findByBeaconId(wildcardBeacon.id) == null
                ) {
                    TargetBeaconRepository.getInstance().database.executeTransaction { db ->
                        db.delete("TargetBeaconInfo", "_id = ?", arrayOf(wildcardBeacon.id.toString()))
                    }
                }
            }
        }
    }

    fun enqueueConditionalContent() {
        val userStatus = UserStatusRepository.getInstance().getUserStatus()
        val workManager = WorkManager.getInstance(context)
        // The work runs only while a network connection is available; until then it stays queued.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Sends the last known latitude and longitude plus the age of that fix in seconds.
        val inputData = workDataOf(
            ConditionalContentInputKeys.LATITUDE.key to userStatus.lastLat,
            ConditionalContentInputKeys.LONGITUDE.key to userStatus.lastLon,
            ConditionalContentInputKeys.TIMELAG.key to (System.currentTimeMillis() - userStatus.locationTime) / 1000L
        )
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ConditionalContentWorker::class.java)
            .addTag(androidx.activity.z_2.d0)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
        // KEEP makes a new request a no-op while an earlier conditional-content request with this
        // unique name is still pending or running.
        val operation = workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.apikey.ConditionalContentWorker",
            ExistingWorkPolicy.KEEP,
            request
        )
        workManager.observeOnceEnqueued(operation, request.id) {}
    }

    /**
     * コンテンツ情報の取得を登録し、取得に成功したらコールバックを呼ぶ。
     * @param contentIds コンテンツ ID のリスト
     */
    fun enqueueContentInfo(contentIds: List<Long>, onComplete: () -> Unit) {
        val workManager = WorkManager.getInstance(context)
        // The ids are passed as a Long array, because work input data cannot hold a List.
        val inputData = workDataOf(
            ContentInfoInputKeys.CONTENTIDS.key to contentIds.toTypedArray()
        )
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ContentInfoWorker::class.java)
            .addTag(androidx.activity.z_2.d0)
            .setInputData(inputData)
            .build()
        // APPEND_OR_REPLACE queues this download after any pending one of the same name. If the
        // previous chain failed or was cancelled, a new chain is started instead, so one failure
        // does not block later downloads.
        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.contentinfo.ContentInfoWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
        // The LiveData observation is posted to the main looper, because LiveData observers have
        // to be added on the main thread, and this method is also called from background
        // coroutines.
        Handler(Looper.getMainLooper()).post {
            workManager.getWorkInfoByIdLiveData(request.id).observeUntilFinished { workInfo ->
                if (workInfo != null && workInfo.state == WorkInfo.State.SUCCEEDED) {
                    onComplete()
                }
            }
        }
    }

    /**
     * WaitingBeacon をキューに追加し、表示数制限のロジックを担う ContentSendLimitWorker を起動する。
     */
    fun addWaitingBeacon(
        rssi: Int, beaconId: Long, contents: List<ContentInfo>,
        groups: List<BeaconGroup>, userGroups: ArrayList<BeaconUserGroup>,
        attributes: Map<String, String>, eventType: GeofenceEvent
    ) {
        synchronized(waitingLock) {
            // The lists are kept by reference, so a caller that changes them afterwards changes
            // the queued entry too.
            waitingBeacons.add(WaitingBeacon(rssi, beaconId, contents, groups, userGroups, attributes, eventType))
        }
        val workManager = WorkManager.getInstance(context)
        // The limit worker carries no input; it works on whatever the queue holds once it
        // finishes.
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ContentSendLimitWorker::class.java)
            .addTag(androidx.activity.z_2.d0)
            .build()
        // KEEP leaves an already queued limit run in place. Because the drain handles the whole
        // list, one finished run can deliver several beacons that were added close together.
        val operation = workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.ContentSendLimitWorker",
            ExistingWorkPolicy.KEEP,
            request
        )
        workManager.observeOnceEnqueued(operation, request.id) { workInfo ->
            if (workInfo != null && workInfo.state.isFinished) {
                handleWaitingBeaconContentInfos()
            }
        }
    }

    /** 未知のワイルドカードビーコン情報をサーバに照会するキューを追加する */
    fun enqueueWildcardBeaconInfo(
        uuidString: String, major: Int, minor: Int, address: String,
        latitude: Double, longitude: Double, altitude: Double,
        accuracyHorizontal: Float, accuracyAltitude: Float,
        detectedTime: Long, timeLag: Long, rssi: Int, txPower: Int,
        wildcardBeaconId: Long, skipPushNotification: Boolean
    ) {
        // Returns early when the same UUID, major, minor and address are already being queried, so
        // repeated scan reports do not stack identical requests.
        synchronized(pendingQueries) {
            if (pendingQueries.contains(buildKey(major, minor, uuidString, address))) {
                return
            }
        }

        synchronized(pendingQueries) {
            pendingQueries.add(buildKey(major, minor, uuidString, address))
        }

        // The distance is estimated from the received signal and the advertised transmit power,
        // and is sent with the query.
        val detectedDistance = BeaconUtils.rssiToDistance(rssi, txPower).toFloat()
        val workManager = WorkManager.getInstance(context)
        val inputData = workDataOf(
            WildcardBeaconInputKeys.UUID.key to uuidString,
            WildcardBeaconInputKeys.MAJOR.key to major,
            WildcardBeaconInputKeys.MINOR.key to minor,
            WildcardBeaconInputKeys.RSSI.key to rssi,
            WildcardBeaconInputKeys.LATITUDE.key to latitude,
            WildcardBeaconInputKeys.LONGITUDE.key to longitude,
            WildcardBeaconInputKeys.ALTITUDE.key to altitude,
            WildcardBeaconInputKeys.ADDRESS.key to address,
            WildcardBeaconInputKeys.ACCURACY_HORIZONTAL.key to accuracyHorizontal,
            WildcardBeaconInputKeys.ACCURACY_ALTITUDE.key to accuracyAltitude,
            WildcardBeaconInputKeys.TIMELAG.key to timeLag,
            WildcardBeaconInputKeys.DETECTED_DISTANCE.key to detectedDistance
        )
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(WildcardBeaconWorker::class.java)
            .addTag(androidx.activity.z_2.d0)
            .setInputData(inputData)
            .build()
        // APPEND runs wildcard queries one after another. Success or failure releases the key; a
        // resolved beacon is then cached, logged and notified, a failed query waits as unqueried.
        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.apikey.WildcardBeaconWorker",
            ExistingWorkPolicy.APPEND,
            request
        )
        // EnqueueWildcardBeaconTask is posted to the main looper with every detection value, so it
        // can observe the work and act on the result as the existing comment above describes.
        Handler(Looper.getMainLooper()).post(EnqueueWildcardBeaconTask(workManager, request, this, uuidString, major,
            minor, address, skipPushNotification, detectedTime, latitude, longitude, altitude, accuracyHorizontal,
            accuracyAltitude, timeLag, rssi, detectedDistance, wildcardBeaconId, txPower))
    }

    /**
     * Bluetooth LE スキャンの結果を受け取るためのPendingIntentを作成する。
     */
    fun createScanPendingIntent(): PendingIntent {
        val intent = Intent(context, BleScanBroadcastReceiver::class.java)
        // The action is fixed and the request code is 0, so the PendingIntent built by stopScan
        // matches the one passed to startScan, and stopping cancels that same scan.
        intent.action = "jp.valnerio.receiver.BleScanBroadcastReceiver.action.PROCESS_UPDATES"
        // From Android 12 a mutability flag has to be chosen explicitly. It is mutable so that the
        // system can put the scan results into the delivered intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * 待機中のビーコンのコンテンツ情報を処理する。
     */
    fun handleWaitingBeaconContentInfos() {
        // The user status is read once, before the lock, and its masking flags apply to every
        // queued beacon in this drain.
        val userStatus = UserStatusRepository.getInstance().getUserStatus()
        synchronized(waitingLock) {
            for (waitingBeacon in waitingBeacons) {
                // 送信上限を超えていないコンテンツを抽出
                val allowedContents = ArrayList<ContentInfo>()
                for (contentInfo in waitingBeacon.contents) {
                    // Contents whose send limit has been reached are left out of both the
                    // notification and the callback lists.
                    if (TargetBeaconRepository.getInstance().hasExceededLimitContent(contentInfo.contentId)) {
                        continue
                    }
                    allowedContents.add(contentInfo)

                    // 通知可能な場合、通知を登録
                    if (bbManager.initialized) {
                        // Only the importance values 1 and 9 returned by getNotificationImportance
                        // allow a push notification for the manager's channel.
                        val channelImportance =
                            BeaconUtils.getNotificationImportance(context, notificationManager.channelId)
                        val canPush = channelImportance == 1 || channelImportance == 9
                        // ENTER contents are always notified when pushes are allowed, while EXIT
                        // contents are notified only while monitoring is on.
                        if (canPush && (bbManager.monitoring || waitingBeacon.eventType != GeofenceEvent.EXIT)) {
                            notificationManager.registerBeaconContentNotification(waitingBeacon.beaconId, contentInfo)
                        }
                    }
                }

                // グループ・ユーザーグループを変換し、抽出したコンテンツに合わせて絞り込む
                val gl = ArrayList<GroupInfo>(waitingBeacon.groups.map { BeaconUtils.toGroupInfo(it) })
                val ugl = ArrayList<UserGroupInfo>(waitingBeacon.userGroups.map { BeaconUtils.toUserGroupInfo(it) })
                val filteredUgl = BeaconUtils.filterEmptyUserGroups(ugl, allowedContents)
                BeaconUtils.filterGroupMembers(gl, filteredUgl, allowedContents)

                // A mask flag of 1 replaces the reported beacon id with 0, or the rssi with 0,
                // before it reaches the host application.
                val beaconId = if (userStatus.maskBeaconId == 1) 0L else waitingBeacon.beaconId
                val rssi = if (userStatus.maskRssi == 1) 0 else waitingBeacon.rssi
                val eventType = waitingBeacon.eventType
                if (eventType === GeofenceEvent.ENTER) {
                    // Each callback is launched on the main thread and captures its own local
                    // lists, so clearing waitingBeacons afterwards does not affect a callback that
                    // is still pending. Event types other than ENTER and EXIT produce no callback.
                    CoroutineScope(Dispatchers.Main).launch {
                        bbManager.application?.onBeaconEnter(
                            beaconId,
                            rssi,
                            gl,
                            filteredUgl,
                            allowedContents,
                            waitingBeacon.attributes
                        )
                    }
                } else if (eventType === GeofenceEvent.EXIT) {
                    CoroutineScope(Dispatchers.Main).launch {
                        bbManager.application?.onBeaconExit(
                            beaconId,
                            gl,
                            filteredUgl,
                            allowedContents
                        )
                    }
                }
            }
            // Cleared inside the same lock as the loop, so beacons added by addWaitingBeacon
            // during the drain wait for the next one.
            waitingBeacons.clear()
        }
        // When realtime sending of logs is disabled, the logs stay stored and are not sent here.
        if (ConfigRepository.getInstance().loadConfig().disableRealtimeSendlogs) return
        bbManager.enqueueSendLog()
    }

    /**
     * 未照会ビーコンとして記録済みなら最終検出時刻を更新し、
     * 未記録ならワイルドカードビーコン情報を照会する。
     */
    fun recordUnqueriedBeacon(
        currentLatitude: Double, currentLongitude: Double, currentAltitude: Double,
        eventHorizontalAccuracy: Float, eventVerticalAccuracy: Float,
        major: Int, minor: Int, eventRssi: Int, txPower: Int,
        startTime: Long, timeLag: Long, wildcardBeaconId: Long,
        uuid: String, address: String
    ) {
        var queried = false
        // Checks whether this UUID, major, minor and address have already been recorded as
        // unqueried, which happens after a failed wildcard query.
        UnqueriedBeaconRepository.getInstance().database.execute { db ->
            val cursor = db.rawQuery(
                "SELECT 1 FROM UnqueriedBeacon WHERE uuid = ? AND major = ? AND minor = ? AND address = ? LIMIT 1",
                arrayOf(uuid, major.toString(), minor.toString(), address)
            )
            queried = cursor.count > 0
            cursor.close()
        }
        if (queried) {
            // An already recorded beacon only gets its last_detected updated, in epoch seconds,
            // and is not queried again from here.
            UnqueriedBeaconRepository.getInstance().database.executeTransaction { db ->
                val values = ContentValues()
                values.put("last_detected", System.currentTimeMillis() / 1000)
                db.update(
                    "UnqueriedBeacon", values,
                    "uuid = ? AND major = ? AND minor = ? AND address = ?",
                    arrayOf(uuid, major.toString(), minor.toString(), address)
                )
            }
            return
        }
        // A beacon that has not been recorded is queried, with push notifications enabled.
        enqueueWildcardBeaconInfo(
            uuid, major, minor, address,
            currentLatitude, currentLongitude, currentAltitude, eventHorizontalAccuracy, eventVerticalAccuracy,
            startTime, timeLag, eventRssi, txPower, wildcardBeaconId, false
        )
    }

    /** BluetoothAdapter を取得する */
    fun getBluetoothAdapter(): BluetoothAdapter? {
        var adapter: BluetoothAdapter? = null
        // Only NoSuchMethodError is caught, and it yields null. Any other exception from the
        // service lookup reaches the caller.
        try {
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            adapter = bluetoothManager.adapter
        } catch (e: NoSuchMethodError) {
            // 取得できない場合は null を返す
        }
        return adapter
    }

    /**
     * ビーコン検出処理。
     * @param device 検出したBLEデバイス
     * @param eventRssi RSSI値
     * @param scanRecord Manufacturer Data バイト配列
     */
    fun onScanResult(device: BluetoothDevice, eventRssi: Int, scanRecord: ByteArray) {
        val settings = SettingsRepository.getInstance().getSettings()
        val config = ConfigRepository.getInstance().loadConfig()
        val userStatus = UserStatusRepository.getInstance().getUserStatus()

        // Detections are ignored entirely until a user id exists or the agreement is not required.
        if (settings.userId <= 0L && !config.isAgreementNotRequired) return
        // Only 23-byte manufacturer data that starts with 0x02 0x15 is parsed: a 16-byte UUID, a
        // 2-byte major, a 2-byte minor and a 1-byte tx power.
        if (scanRecord.size != 23 || scanRecord[0] != 0x02.toByte() || scanRecord[1] != 0x15.toByte()) {
            return
        }

        // An empty device address is replaced by a fixed marker, which later switches the lookup
        // to a match on UUID, major and minor only.
        val address = if (device.address.isNotEmpty()) device.address else androidx.activity.z_2.P
        // Bytes 2 to 17 become hex pairs, grouped 4-2-2-2-6 bytes with hyphens into the usual
        // 8-4-4-4-12 UUID form.
        val uuidString = BeaconUtils.toHexByte(scanRecord[2].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[3].toInt() and 0xFF) +
            BeaconUtils.toHexByte(scanRecord[4].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[5].toInt() and 0xFF) + "-" +
            BeaconUtils.toHexByte(scanRecord[6].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[7].toInt() and 0xFF) + "-" +
            BeaconUtils.toHexByte(scanRecord[8].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[9].toInt() and 0xFF) + "-" +
            BeaconUtils.toHexByte(scanRecord[10].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[11].toInt() and 0xFF) + "-" +
            BeaconUtils.toHexByte(scanRecord[12].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[13].toInt() and 0xFF) +
            BeaconUtils.toHexByte(scanRecord[14].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[15].toInt() and 0xFF) +
            BeaconUtils.toHexByte(scanRecord[16].toInt() and 0xFF) + BeaconUtils.toHexByte(scanRecord[17].toInt() and 0xFF)
        // Major and minor are unsigned big-endian 16-bit values. For example, bytes 0x01 and 0x2C
        // give (1 shl 8) or 44 = 300.
        val major = (scanRecord[18].toInt() and 0xFF) shl 8 or (scanRecord[19].toInt() and 0xFF)
        val minor = (scanRecord[20].toInt() and 0xFF) shl 8 or (scanRecord[21].toInt() and 0xFF)
        // The tx power is kept as a signed byte, so 0xC5 reads as -59 when it is passed to the
        // distance and proximity checks.
        val power = scanRecord[22]
        val now = System.currentTimeMillis()
        val detectedDistance = BeaconUtils.rssiToDistance(eventRssi, power.toInt()).toFloat()
        // Age of the last location fix in whole seconds, used for every log and cache row written
        // below.
        val timeLag = (now - userStatus.locationTime) / 1000L
        val latitude = userStatus.lastLat
        val longitude = userStatus.lastLon

        // 登録済みのビーコンから検出したビーコンに該当するものを探す
        val targetRepository = TargetBeaconRepository.getInstance()
        val nearestBeacon: TargetBeacon? = targetRepository.database.execute { db ->
            val candidates = ArrayList<TargetBeacon>()
            // With a real address, rows are first matched by UUID and address, with group-download
            // rows excluded.
            if (address != androidx.activity.z_2.P) {
                val cursor = db.rawQuery(
                    "SELECT * from TargetBeaconInfo WHERE downloadgroup_beacon = 0 AND _id != 0 AND uuid = ? AND address = ?",
                    arrayOf(uuidString, address)
                )
                while (cursor.moveToNext()) {
                    candidates.add(TargetBeaconRepository.readBeacon(db, cursor))
                }
                cursor.close()
                // If nothing matches, the fallback takes rows registered with an empty address
                // that match UUID, major and minor.
                if (candidates.size == 0) {
                    val noAddressCursor = db.rawQuery(
                        "SELECT * from TargetBeaconInfo WHERE downloadgroup_beacon = 0 AND _id != 0 AND uuid = ? AND major = ? AND minor = ? AND address = ?",
                        arrayOf(uuidString, major.toString(), minor.toString(), "")
                    )
                    while (noAddressCursor.moveToNext()) {
                        candidates.add(TargetBeaconRepository.readBeacon(db, noAddressCursor))
                    }
                    noAddressCursor.close()
                }
                // The last fallback takes group-download rows. All matching rows are folded into
                // the first one, which then carries the merged contents of every row.
                if (candidates.size == 0) {
                    val groupBeacons = ArrayList<TargetBeacon>()
                    val groupCursor = db.rawQuery(
                        "SELECT * from TargetBeaconInfo WHERE downloadgroup_beacon = 1 AND _id != 0 AND uuid = ? AND major = ? AND minor = ?",
                        arrayOf(uuidString, major.toString(), minor.toString())
                    )
                    while (groupCursor.moveToNext()) {
                        groupBeacons.add(TargetBeaconRepository.readBeacon(db, groupCursor))
                    }
                    groupCursor.close()
                    if (groupBeacons.size > 0) {
                        val firstBeacon = groupBeacons[0]
                        firstBeacon.contents = TargetBeaconRepository.mergeContents(groupBeacons)
                        candidates.add(firstBeacon)
                    }
                }
            } else {
                // Without an address, any registered row with the same UUID, major and minor is a
                // candidate, whether it is a group-download row or not.
                val cursor = db.rawQuery(
                    "SELECT * from TargetBeaconInfo WHERE _id != 0 AND uuid = ? AND major = ? AND minor = ?",
                    arrayOf(uuidString, major.toString(), minor.toString())
                )
                while (cursor.moveToNext()) {
                    candidates.add(TargetBeaconRepository.readBeacon(db, cursor))
                }
                cursor.close()
            }
            if (candidates.size > 0) {
                // Several candidates are narrowed to the one nearest the last known position; a
                // single candidate is used as it is.
                if (candidates.size > 1) TargetBeaconRepository.findNearestBeacon(candidates, latitude, longitude) else candidates[0]
            } else {
                null
            }
        }

        if (nearestBeacon == null) {
            // 該当するワイルドカードビーコンを探す
            var wildcardBeacon: TargetBeacon? = null
            // With no registered match, a wildcard row matching UUID and major is looked for
            // first, then one matching UUID alone. Only the first row of each query is read.
            TargetBeaconRepository.getInstance().database.execute { db ->
                val cursor = db.rawQuery(
                    "SELECT * from TargetBeaconInfo WHERE wildcard_id != 0 AND uuid = ? AND major = ?",
                    arrayOf(uuidString, major.toString())
                )
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    wildcardBeacon = TargetBeaconRepository.readBeacon(db, cursor)
                }
                cursor.close()
                if (wildcardBeacon == null) {
                    val uuidCursor = db.rawQuery(
                        "SELECT * from TargetBeaconInfo WHERE wildcard_id != 0 AND uuid = ?",
                        arrayOf(uuidString)
                    )
                    if (uuidCursor.count > 0) {
                        uuidCursor.moveToFirst()
                        wildcardBeacon = TargetBeaconRepository.readBeacon(db, uuidCursor)
                    }
                    uuidCursor.close()
                }
            }
            val cachedRepository = CachedBeaconRepository.getInstance()
            // Only a beacon not yet in the cache is logged or queried, so repeated reports of the
            // same beacon just refresh its cache entry.
            if (cachedRepository.findBeacon(major, minor, uuidString, address) == null) {
                // With no wildcard row and behavior logging on, the beacon is logged and cached
                // with id 0, which checkExitedBeacons later logs as a UUID exit. In every other
                // case, including no wildcard row with behavior logging off, it goes to
                // recordUnqueriedBeacon.
                if (wildcardBeacon == null && !config.disableBehaviorLog) {
                    LogRepository.getInstance().insertUuidLog(
                        GeofenceEvent.ENTER, System.currentTimeMillis() / 1000,
                        uuidString, major, minor, address,
                        userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                        userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                        timeLag, eventRssi, detectedDistance, 0L
                    )
                    cachedRepository.saveBeacon(
                        0L, uuidString, major, minor, address, eventRssi,
                        userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                        userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                        timeLag, detectedDistance, 0L
                    )
                } else {
                    recordUnqueriedBeacon(
                        userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                        userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                        major, minor, eventRssi, power.toInt(), System.currentTimeMillis() / 1000, timeLag,
                        wildcardBeacon?.id ?: 0L, uuidString, address
                    )
                }
            } else {
                cachedRepository.touchBeacon(major, minor, uuidString, address)
            }
        } else if (nearestBeacon.contents.size > 0) {
            // コンテンツを持つビーコン
            if (!BeaconUtils.matchesProximity(nearestBeacon.proximity, eventRssi, power.toInt())) {
                return
            }

            val cachedRepository = CachedBeaconRepository.getInstance()
            // An already cached beacon only has its detection times refreshed, which keeps it from
            // being counted as exited. No new entry, log or download follows.
            if (cachedRepository.findByBeaconId(nearestBeacon.id) != null) {
                TargetBeaconRepository.getInstance().updateBeaconLastDetected(nearestBeacon.id)
                val existingDetection = cachedRepository.findByBeaconId(nearestBeacon.id)
                cachedRepository.database.executeTransaction { db ->
                    if (existingDetection != null) {
                        existingDetection.lastDetected = System.currentTimeMillis()
                        db.update(
                            "CachedBeacon", ContentValuesMapper.toContentValues(existingDetection),
                            "_id = ?", arrayOf(existingDetection.id.toString())
                        )
                    }
                }
                return
            }

            // A non-zero user status stops here, before the beacon is cached, so the entry is
            // tried again on the next scan report.
            if (userStatus.userStatus != 0) return

            // This point is reached only on the first sighting: the beacon is cached, which marks
            // it as entered until checkExitedBeacons removes it.
            TargetBeaconRepository.getInstance().updateBeaconLastDetected(nearestBeacon.id)
            cachedRepository.saveBeacon(
                nearestBeacon.id, uuidString, major, minor, address, eventRssi,
                userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                timeLag, detectedDistance, 0L
            )

            var contentsCount: Int
            if (nearestBeacon.contents.size > 0 && (settings.userId > 0L || config.isAgreementNotRequired)) {
                contentsCount = 1
            } else {
                contentsCount = 0
            }
            if (contentsCount != 0) {
                // Downloads the ENTER content ids. On success, the beacon is queued with the live
                // rssi and its attribute map.
                enqueueContentInfo(
                    BbNotificationManager.getInstance(context).extractContentIds(nearestBeacon, GeofenceEvent.ENTER)
                ) {
                    val contentRepository = ContentInfoRepository.getInstance()
                    addWaitingBeacon(
                        eventRssi, nearestBeacon.id,
                        contentRepository.getContents(nearestBeacon.id, GeofenceEvent.ENTER),
                        contentRepository.getGroups(nearestBeacon.id),
                        contentRepository.getUserGroups(nearestBeacon.id),
                        getBeaconAttributes(nearestBeacon, contentRepository.getAttributeParams(nearestBeacon.id)),
                        GeofenceEvent.ENTER
                    )
                }
            }
            // The notify column is 1 only when contents were requested and a host application is
            // registered.
            LogRepository.getInstance().insertBeaconLog(
                GeofenceEvent.ENTER, now / 1000, nearestBeacon.id, address,
                if (contentsCount != 0 && bbManager.application != null) 1 else 0,
                userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                timeLag, eventRssi, BeaconUtils.joinEntryIds(nearestBeacon),
                0L, detectedDistance
            )
            // Each new entry of a beacon with contents also asks for conditional content, which
            // KEEP collapses if a request is already pending.
            enqueueConditionalContent()
        } else {
            // コンテンツを持たないビーコン
            val cachedRepository = CachedBeaconRepository.getInstance()
            // A registered beacon without contents is cached and logged by UUID on its first
            // sighting; later sightings only refresh its timestamps.
            if (cachedRepository.findByBeaconId(nearestBeacon.id) == null) {
                TargetBeaconRepository.getInstance().updateBeaconLastDetected(nearestBeacon.id)
                cachedRepository.saveBeacon(
                    nearestBeacon.id, uuidString, major, minor, address, eventRssi,
                    userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                    userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                    timeLag, detectedDistance, 0L
                )
                LogRepository.getInstance().insertUuidLog(
                    GeofenceEvent.ENTER, now / 1000, uuidString, major, minor, address,
                    userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                    userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                    timeLag, eventRssi, detectedDistance, 0L
                )
            } else {
                TargetBeaconRepository.getInstance().updateBeaconLastDetected(nearestBeacon.id)
                cachedRepository.touchBeacon(major, minor, uuidString, address)
            }
        }
    }

    /** スキャン実行状態を設定する */
    fun setScanTimerActive(active: Boolean) {
        running = active
        // Starting only cancels a timer if one exists. Stopping launches the exit check and the
        // wildcard cleanup on beaconScope, and both of them keep their own 30-second gates.
        if (active) {
            scanTimer?.cancel()
        } else {
            beaconScope.launch {
                checkExitedBeacons()
                cleanupWildcardCards()
            }
        }
    }

    /**
     * The JvmName annotation gives Java callers the name scanFilters; the call delegates to the
     * companion builder.
     */
    @JvmName("scanFilters") fun createScanFilters(): List<ScanFilter> = Companion.createScanFilters()

    /**
     * Delegates to the companion builder under the Java-visible name scanSettings.
     */
    @JvmName("scanSettings") fun createScanSettings(scanMode: Int?): ScanSettings = Companion.createScanSettings(scanMode)

    fun onBluetoothOn() {
        // Goes through every precondition of tryStartScan, so turning Bluetooth on starts a scan
        // only if monitoring is on and no scan is running.
        tryStartScan()
    }

    fun onBluetoothOff() {
        // Only marks the scan as stopped and runs the exit checks; the scanner itself is not
        // called, because Bluetooth is already off.
        setScanTimerActive(false)
    }

    fun restartScan() {
        tryStartScan()
    }

    fun tryStartScan() {
        // Without location permission, the host application is told through an error code and no
        // scan is attempted.
        val permission = getLocationPermissionLevel(context)
        if (permission === LocationPermission.NOT) {
            bbManager.sendNotificationToApp(ErrorCode.BB_ERROR_PERMISSION_DENIED, "Permission denied (ACCESS_FINE_LOCATION)")
            return
        }
        // Does nothing unless monitoring is on and no scan is already running.
        if (!bbManager.monitoring || running) {
            return
        }
        bluetoothAdapter = getBluetoothAdapter()
        // Both the enabled flag and STATE_ON are required, so an adapter that is still turning on
        // is also skipped.
        if (bluetoothAdapter == null || !bluetoothAdapter!!.isEnabled) {
            return
        }
        if (bluetoothAdapter!!.state != BluetoothAdapter.STATE_ON) {
            return
        }
        if (!bbManager.isBluetoothLeSupported()) {
            return
        }
        startScanning()
    }

    /**
     * BLE スキャンを開始する。
     */
    fun startScanning() {
        // The LE scanner is null while Bluetooth is off, in which case no scan is started.
        if (bluetoothAdapter!!.bluetoothLeScanner == null) return
        scanMode = ConfigRepository.getInstance().loadConfig().bleScanMode
        try {
            // Results are delivered through the PendingIntent to BleScanBroadcastReceiver, rather
            // than through an in-process callback.
            bluetoothAdapter!!.bluetoothLeScanner.startScan(
                createScanFilters(),
                createScanSettings(scanMode),
                createScanPendingIntent()
            )
            // The running flag is set only after startScan returns, so a thrown exception leaves
            // it false and a later tryStartScan can try again.
            setScanTimerActive(true)
            // The scan start time is written on an I/O coroutine when called on the main thread,
            // and directly otherwise.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                ioScope.launch {
                    UserStatusRepository.getInstance().updateUserStatus(lastScanStartTime = System.currentTimeMillis())
                }
            } else {
                UserStatusRepository.getInstance().updateUserStatus(lastScanStartTime = System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // スキャン開始失敗
        }
    }

    /** BLE スキャンを停止する */
    fun stopScan() {
        // On devices without LE support there is nothing to stop, and the running flag is left
        // unchanged.
        if (!bbManager.isBluetoothLeSupported()) {
            return
        }
        // While the foreground scan service runs, it is stopped instead of the scanner, and the flag is
        // cleared.
        if (bbManager.monitorSetupDone) {
            // Stops the scan service, clears the running flag and resets the setup flag, so the
            // next setup starts fresh.
            context.stopService(Intent(context, BleScanService::class.java))
            setScanTimerActive(false)
            bbManager.monitorSetupDone = false
            return
        }

        if (bluetoothAdapter == null || bluetoothAdapter!!.bluetoothLeScanner == null) {
            return
        }
        // The adapter is fetched again before stopping, and the stop is skipped unless Bluetooth
        // is enabled and fully on.
        bluetoothAdapter = getBluetoothAdapter()
        if (bluetoothAdapter == null || !bluetoothAdapter!!.isEnabled) {
            return
        }
        if (bluetoothAdapter!!.state != BluetoothAdapter.STATE_ON) {
            return
        }
        try {
            // Passes an equal PendingIntent to the one used to start, which identifies the scan to
            // stop.
            bluetoothAdapter!!.bluetoothLeScanner.stopScan(createScanPendingIntent())
            setScanTimerActive(false)
        } catch (e: Exception) {
            // スキャン停止失敗
        }
    }

    companion object {
        private var instance: BeaconManager? = null

        /** BeaconManager のシングルトンインスタンスを取得する */
        fun getInstance(context: Context): BeaconManager {
            // Double-checked locking: after the first creation, later calls return the stored
            // instance without locking, and the context of the first caller is the one kept.
            return instance ?: synchronized(this) {
                instance ?: BeaconManager(context).also { instance = it }
            }
        }

        /**
         * ビーコンの属性マップを構築する。
         *
         * @param beacon ビーコン
         * @param requestedKeys リクエストされた属性キーのカンマ区切り文字列
         * @return 属性をキーと値に変換したマップ
         */
        @JvmStatic
        fun getBeaconAttributes(beacon: TargetBeacon, requestedKeys: String): HashMap<String, String> {
            val attributes = HashMap<String, String>()
            // Keys are not trimmed, so " floor" with a leading space is looked up as written. An
            // empty string gives one key "", which is stored with an empty value.
            val keys = requestedKeys.split(",")
            try {
                // The JSON is parsed before the loop. Malformed JSON is caught below and gives an
                // empty map, while an error on one key keeps the keys already added.
                val contentJson: JSONObject? = if (!beacon.attributesJson.isNullOrEmpty()) JSONObject(
                    beacon.attributesJson!!
                ) else null
                // For example, "latitude,floor" gives latitude from the beacon field and floor
                // from the JSON string, or "" if the JSON lacks that key.
                for (key in keys) {
                    when (key) {
                        "altitude" -> attributes["altitude"] = beacon.altitude.toString()
                        "longitude" -> attributes["longitude"] = beacon.longitude.toString()
                        "latitude" -> attributes["latitude"] = beacon.latitude.toString()
                        else -> attributes[key] = if (contentJson != null && contentJson.has(key)) contentJson.getString(
                            key
                        ) else ""
                    }
                }
            } catch (ignored: Exception) {
            }
            return attributes
        }

        /** Manufacturer Data フィルタを作成する */
        @JvmStatic
        fun createScanFilters(): List<ScanFilter> {
            val bbDev = byteArrayOf(
                0x02, 0x15, // iBeacon ヘッダ
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00
            )
            // The mask compares only the bits set in it, here the low bit of each of the first two
            // bytes. onScanResult then checks the full header and the length.
            val mask = byteArrayOf(
                0x01, 0x01,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00
            )
            // Only advertisements whose manufacturer data has company identifier 0x004c and pass
            // the mask reach the receiver.
            val filter = ScanFilter.Builder()
                .setManufacturerData(0x004c, bbDev, mask)
                .build()
            return listOf(filter)
        }

        /** ScanSettings を作成する */
        @JvmStatic
        fun createScanSettings(scanMode: Int?): ScanSettings {
            val builder = ScanSettings.Builder()
            // A null mode leaves the platform default scan mode in place.
            if (scanMode != null) {
                builder.setScanMode(scanMode)
            }
            // A report delay of 1000 ms lets the platform batch results and deliver them about
            // once a second instead of one at a time.
            builder.setReportDelay(1000L)
            return builder.build()
        }

        /** 照会中のビーコンを識別するキーを作成する */
        @JvmStatic
        fun buildKey(major: Int, minor: Int, uuidString: String, address: String): String {
            // For example, UUID "X", major 1, minor 2 and an empty address give "X/1/2/", so a
            // beacon without an address gets a key of its own.
            return "$uuidString/$major/$minor/$address"
        }
    }
}
