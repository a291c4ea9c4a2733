/*
 * Coordinates a beacon SDK as one process-wide instance: initialize moves any legacy agreement and
 * user-id data into the settings store, decides whether the API key is authorized, and schedules
 * background work through WorkManager. Every background job is enqueued as unique work with one
 * shared tag, and its WorkInfo LiveData is watched on the main thread so results feed back into
 * the manager's state, such as the pending device token, the pending extra info and the
 * authorization flag. Monitoring starts the location requester, beacon ranger and location tracker
 * only after authorization, BLE support and agreement checks pass. A blocked start is remembered
 * in startPending and retried later. runPeriodicTasks is throttled and runs status checks, beacon
 * list refreshes, log uploads, scan restarts and a daily database cleanup.
 */
package jp.valnerio.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.activity.z_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.workDataOf
import cache.ContentCache
import com.google.android.gms.appset.AppSet
import app.beacon.apikey.ApiKeyStatus as AuthorizationStatus
import app.beacon.model.BbNotificationCode
import app.beacon.model.LocationPermission as PermissionLevel
import app.selvorio.BeaconDatabaseAccess as BbDatabase
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.worker.api.apikey.ApiKeyOutputKeys
import jp.valnerio.worker.api.apikey.ApiKeyWorker
import jp.valnerio.worker.api.beacon.BeaconInputKeys
import jp.valnerio.worker.api.beacon.BeaconWorker
import jp.valnerio.worker.api.contentsendlimit.ContentSendLimitWorker
import jp.valnerio.worker.api.devicetoken.DeviceTokenInputKeys
import jp.valnerio.worker.api.devicetoken.DeviceTokenWorker
import jp.valnerio.worker.api.downloadgroups.DownloadGroupsWorker
import jp.valnerio.worker.api.image.ImageDownloadWorker
import jp.valnerio.worker.api.log.SendLogWorker
import jp.valnerio.worker.api.periodic.PeriodicWorker
import jp.valnerio.worker.api.registerextrainfo.RegisterExtraInfoInputKeys
import jp.valnerio.worker.api.registerextrainfo.RegisterExtraInfoWorker
import jp.valnerio.worker.api.userstatus.UserStatusWorker
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import valnerio.location.LocationManager2 as LocationRequester
import app.beacon.manager.BeaconManager as BeaconRanger
import jp.valnerio.receiver.BluetoothBroadcastReceiver as BluetoothStateReceiver
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.geofence.GeofenceManager as LocationTracker
import app.util.findFrameStart
import app.util.findSignalOffset
import app.util.isFrameHeaderAt
import app.util.readLong
import app.util.readUnsignedShort
import app.util.getLocationPermissionLevel

class BbManager(internal val context: Context) {

    /**
     * Device token still waiting to be registered; an empty string means nothing is pending. It is
     * re-sent after API key authorization and on each periodic pass until a matching
     * DeviceTokenWorker succeeds.
     */
    internal var deviceToken = ""
    /**
     * SupervisorJob means a failing child coroutine does not cancel its siblings. This scope runs
     * scan starts, scan stops and the lifecycle coroutines.
     */
    internal val defaultScope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("BB_Default"))
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("BB_IO"))

    /**
     * The three scan components stay null until initialize runs on a device with BLE.
     * startMonitoring needs all three to be non-null.
     */
    internal var scanner: LocationRequester? = null
    internal var beaconRanger: BeaconRanger? = null
    internal var locationTracker: LocationTracker? = null
    var userDeviceId: Long? = null
    /**
     * Throttle stamp for runPeriodicTasks, kept in memory only.
     */
    private var lastCheckTime: Long = 0
    /**
     * Starts at 0, so the first runPeriodicTasks call in each process always does the daily
     * cleanup.
     */
    private var lastCleanupTime: Long = 0
    /**
     * While false, every monitoring pass of runPeriodicTasks registers the geofences again.
     */
    internal var monitorSetupDone = false
    var application: BbApplication? = null
    /**
     * Set at the end of initialize. A later call to initialize, such as the one made after API key
     * success, then skips adding a second lifecycle observer.
     */
    var initialized = false
    /** The host turns monitoring on or off; a start blocked by authorization or agreement is retried later. */
    var isEnableScan: Boolean
        get() = monitoring
        set(value) { if (value) startMonitoring() else { monitoring = false; startPending = false; stopMonitoring() } }
    /**
     * Set to true only when startMonitoring actually launches scanning. stopMonitoring from onStop
     * leaves it true, so the next monitoring pass of runPeriodicTasks restarts the ranger and
     * location requests.
     */
    internal var monitoring = false
    /**
     * True from the moment a start is requested until scanning is launched or the host disables
     * scanning. While it is true, runPeriodicTasks and the terms-agreed and key-authorized
     * notifications call startMonitoring again.
     */
    private var startPending = false
    /**
     * Computed in initialize. It gates startMonitoring, sending extra info, and everything in
     * runPeriodicTasks after the key check.
     */
    internal var apiKeyAuthorized = false

    /**
     * The extra info pair is pending while both values are non-null. It is cleared when
     * RegisterExtraInfoWorker succeeds.
     */
    internal var extra1: String? = null
    internal var extra2: String? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: BbManager? = null

        fun getInstance(context: Context): BbManager {
            return instance ?: synchronized(this) {
                instance ?: BbManager(context).also { instance = it }
            }
        }
    }

    /**
     * Gives the database helper its context and prepares the image cache directory under the app's
     * external Documents directory. If getExternalFilesDir returns null, imageDirectory is left
     * unchanged.
     */
    init {
        BbDatabase.appContext = context
        context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let {
            ContentCache.imageDirectory = it.absolutePath + "/valnerio_images"
            if (!File(ContentCache.imageDirectory).exists()) {
                File(ContentCache.imageDirectory).mkdir()
            }
        }
    }

    /**
     * Wraps the Play services task so that the success callback or the failure callback receives
     * the result. The success callback gets the id's scope and the id itself.
     */
    private fun fetchAppSetId(onComplete: (Int, String) -> Unit, onError: (Exception) -> Unit) {
        val task = AppSet.getClient(context).appSetIdInfo
        task.addOnSuccessListener { onComplete(it.scope, it.id) }
        task.addOnFailureListener { onError(it) }
    }

    fun requestApiKey() {
        val status = UserStatusStore.getInstance().getUserStatus()
        // Without an AppSet id, it is fetched first: a fetched id is stored before the worker runs
        // (UserIdUpdater); a failed fetch runs the worker without it (ExceptionRetryHandler).
        if (status.appsetId.isEmpty()) {
            fetchAppSetId(UserIdUpdater(this), ExceptionRetryHandler(this))
        } else {
            // BLE support is passed as isRunning, so after success only BLE devices download
            // images and refresh the beacon list.
            enqueueApiKeyWorker(isBluetoothLeSupported())
        }
    }

    /**
     * Call this before any monitoring, because the scan components and the periodic work are set
     * up here. It may run again, with the stored key, once the API key worker succeeds.
     */
    fun initialize(appId: String) {
        // コールバックを登録
        if (!initialized)
            ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver(context))
        val workManager = WorkManager.getInstance(context)
        // Cancels all earlier work that carries the shared tag, so each initialize schedules its
        // jobs from a clean state.
        workManager.cancelAllWorkByTag(z_2.d0)
        // library.bb_db から同意日時とユーザーIDを読み込む
        val termsAgreed = BbSettingsStore.getInstance().getSettings().realmDataMigrated
        if (!termsAgreed && appId.isNotEmpty()) {
            val file = File(context.filesDir, "library.bb_db")
            if (file.exists()) {
                // Reads the whole legacy file into memory and scans it byte by byte.
                val bytes = file.readBytes()
                var offset = 0
                var index = 0
                var refHeader = -1
                // Outer search: find the appId bytes, find the frame that holds them, then find
                // the frame it points to. The search ends when that second frame is found or no
                // further match exists.
                while (true) {
                    // APIキー文字列の位置を検索
                    while (true) {
                        // Offsets are tried from the current one up to bytes.size - appId.length -
                        // 1. For example, a 100-byte file and a 10-character key allow offsets 0
                        // through 89. Past that, offset becomes -1, meaning not found.
                        if (offset >= bytes.size - appId.length) {
                            offset = -1
                            break
                        }
                        var matched = true
                        while (index < appId.length) {
                            // Compares the low byte of each character code with the file byte, so
                            // the key is matched as single-byte text.
                            if (bytes[offset + index] != appId[index].code.toByte()) {
                                matched = false
                                break
                            }
                            index++
                        }
                        if (matched) break
                        offset++
                        index = 0
                    }
                    if (offset == -1) break
                    // A result of -1 from findFrameStart means no frame start was found. In that
                    // case the next match is tried.
                    val headerApiKey = findFrameStart(offset, bytes)
                    if (headerApiKey != -1) {
                        refHeader = findFrameStart(findSignalOffset(headerApiKey, bytes), bytes)
                        if (refHeader != -1) break
                    }
                    // After a match that yields no usable frames, the search resumes 32 bytes past
                    // the start of that match.
                    offset += 32
                    index = 0
                }
                if (refHeader != -1) {
                    // Two unsigned 16-bit values, read at signalOffset+2 and signalOffset+4 and
                    // masked to 0..65535, are used as the positions of the agreement frame and the
                    // user-id frame. Each long value is read 8 bytes past its frame start, and 0
                    // means the frame was not found there.
                    var signalOffset = findSignalOffset(refHeader, bytes)
                    val headerRef2 = findFrameStart(signalOffset, bytes)
                    if (headerRef2 != -1) {
                        val agreementHeader = readUnsignedShort(signalOffset + 2, bytes).toInt() and 0xFFFF
                        signalOffset += 4
                        val userIdHeader = readUnsignedShort(signalOffset, bytes).toInt() and 0xFFFF
                        val agreementTimestamp = if (isFrameHeaderAt(agreementHeader, bytes))
                            readLong(agreementHeader + 8, bytes)
                        else
                            0L
                        val userId = if (isFrameHeaderAt(userIdHeader, bytes))
                            readLong(userIdHeader + 8, bytes)
                        else
                            0L

                        // Stores both values and marks migration done. A nonzero agreement
                        // timestamp also marks the key authorized. Deleting the file keeps later
                        // launches from parsing it again.
                        BbSettingsStore.getInstance().updateSettings(userId = userId, agreementTimeStamp = agreementTimestamp, realmDataMigrated = true)
                        if (agreementTimestamp > 0L)
                            UserStatusStore.getInstance().updateUserStatus(apiKeyStatus = AuthorizationStatus.AUTHORIZED)
                        file.delete()
                    }
                }
            } else
                BbSettingsStore.getInstance().updateSettings(realmDataMigrated = true)
        }

        // The previous key is read before it is overwritten. The key counts as authorized only
        // when the new key is non-empty, equals the stored key, and the stored status says
        // apikeyAuthorized == 1. For example, stored "A" and new "B" gives false, so the status
        // becomes NOT_AUTHORIZED and a new key request is made.
        val currentApiKey = BbSettingsStore.getInstance().getSettings().apiKey
        BbSettingsStore.getInstance().updateSettings(apiKey = appId)
        UserStatusStore.getInstance().getUserStatus()
        val status = UserStatusStore.getInstance().getUserStatus()
        apiKeyAuthorized = appId.isNotEmpty() && appId == currentApiKey && status.apikeyAuthorized == 1

        if (!apiKeyAuthorized)
            UserStatusStore.getInstance().updateUserStatus(apiKeyStatus = AuthorizationStatus.NOT_AUTHORIZED)

        // SDKバージョンを保存
        ioScope.launch {
            UserStatusStore.getInstance().updateUserStatus(lastSdkVersion = "2.5.0")
        }

        val settings = BbSettingsStore.getInstance().getSettings()
        userDeviceId = settings.userId

        // Missing fine location permission is reported to the app, but initialize continues.
        if (getLocationPermissionLevel(context) == PermissionLevel.NOT) {
            sendNotificationToApp(BbNotificationCode.BB_ERROR_PERMISSION_DENIED, "Permission denied (ACCESS_FINE_LOCATION)")
        }

        // 追加情報が未指定の場合は保存済みの値を使用
        if (extra1 == null && extra2 == null && status.changedExtra) {
            extra1 = settings.extra1
            extra2 = settings.extra2
        }
        if (!apiKeyAuthorized)
            requestApiKey()

        // Without BLE the scan components stay null and no periodic or group work is scheduled.
        if (isBluetoothLeSupported()) {
            scanner = LocationRequester.getInstance(context)
            beaconRanger = BeaconRanger.getInstance(context)
            locationTracker = LocationTracker.getInstance(context)

            // 定期実行タスクの実行
            val workManager = WorkManager.getInstance(context)
            // Uses the period from z_2.I in milliseconds. REPLACE means each initialize
            // reschedules with a new request id, and the observer below follows that id.
            val request = PeriodicWorkRequest.Builder(
                PeriodicWorker::class.java,
                z_2.I,
                TimeUnit.MILLISECONDS
            ).addTag(z_2.d0).build()

            workManager.enqueueUniquePeriodicWork(
                "jp.valnerio.lib.PeriodicWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )

            // LiveData observers must be added on the main thread, so registration is posted to
            // the main looper.
            Handler(Looper.getMainLooper()).post {
                workManager.getWorkInfoByIdLiveData(request.id).observeUntilFinished()
            }

            // ダウンロードグループ一覧の取得
            enqueueDownloadGroups()
        }
        initialized = true
    }

    /**
     * Beacon list refresh with the given trigger mode; delegates to enqueueBeaconWork.
     */
    internal fun updateBeaconList(triggerMode: Int) = enqueueBeaconWork(triggerMode)

    /** Runs the send-limit check; when it ends, waiting beacons are delivered (ContentSendLimitWorkerCallback). */
    internal fun enqueueContentSendLimit() {
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<ContentSendLimitWorker>().addTag(z_2.d0).build()
        // With KEEP, a send-limit check that is already pending or running is not duplicated.
        val operation = workManager.enqueueUniqueWork("jp.valnerio.worker.api.ContentSendLimitWorker", ExistingWorkPolicy.KEEP, request)
        workManager.observeOnceEnqueued(operation, request.id, ContentSendLimitObserver(ContentSendLimitWorkerCallback(this))::onChanged)
    }

    /**
     * Forwards the event to the host application. Nothing happens when no application is set.
     */
    fun fireBeaconFurtherAction(beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>, contentInfo: ContentInfo) {
        application?.onBeaconFurtherAction(beaconId, groups, userGroups, contentInfo)
    }

    /**
     * isRunning decides whether image download and a beacon refresh follow a successful
     * authorization.
     */
    internal fun enqueueApiKeyWorker(isRunning: Boolean) {
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<ApiKeyWorker>()
            .addTag(z_2.d0)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // KEEP means a request made while an earlier ApiKeyWorker is still unfinished does not
        // start a second one.
        workManager.enqueueUniqueWork(
            ApiKeyWorker::class.java.name,
            ExistingWorkPolicy.KEEP,
            request
        )

        Handler(Looper.getMainLooper()).post {
            val liveData = workManager.getWorkInfoByIdLiveData(request.id)
            // The observer stays registered until the work reaches a finished state (SUCCEEDED,
            // FAILED or CANCELLED); then it removes itself.
            liveData.observeForever(object : Observer<WorkInfo?> {
                override fun onChanged(workInfo: WorkInfo?) {
                    if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                        // APIキーが有効に設定された場合
                        initialize(BbSettingsStore.getInstance().getSettings().apiKey)
                        sendNotificationToApp(BbNotificationCode.BB_APIKEY_AUTHORIZED, "")
                        // deviceTokenが設定されている場合
                        if (deviceToken.isNotEmpty()) {
                            registerDeviceToken(deviceToken)
                        }
                        if (extra1 != null && extra2 != null)
                            registerExtraInfo(extra1!!, extra2!!)
                        // Trigger mode 1 asks BeaconWorker for the forced update.
                        if (isRunning) {
                            enqueueImageDownload()
                            enqueueBeaconWork(1)
                        }
                    } else if (workInfo?.state == WorkInfo.State.FAILED) {
                        // A reply that never came is a network error; any other reason goes to the app as text.
                        val reason = workInfo.outputData.getString(ApiKeyOutputKeys.FAILURE_REASON.key)
                        // When the reason is missing, toString on the null value sends the text
                        // "null".
                        if (reason == z_2.Q) sendNotificationToApp(BbNotificationCode.BB_ERROR_NETWORK, "")
                        else sendNotificationToApp(BbNotificationCode.BB_ERROR_WORKER, reason.toString())
                    }
                    // 完了後は監視を解除
                    if (workInfo?.state?.isFinished == true)
                        liveData.removeObserver(this)
                }
            })
        }
    }

    /**
     * The token is stored as pending first, so it survives a failure. REPLACE lets a newer token
     * replace an unsent older one. After a 10-second delay the worker needs a network connection.
     */
    fun registerDeviceToken(token: String) {
        deviceToken = token
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<DeviceTokenWorker>()
            .addTag(z_2.d0)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                workDataOf(DeviceTokenInputKeys.TOKEN.key to token)
            )
            .build()

        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.apikey.DeviceTokenWorker",
            ExistingWorkPolicy.REPLACE,
            request
        )

        Handler(Looper.getMainLooper()).post {
            workManager.getWorkInfoByIdLiveData(request.id)
                .observeUntilFinished { workInfo ->
                    if (workInfo?.state == WorkInfo.State.SUCCEEDED && deviceToken == token) {
                        deviceToken = ""
                    }
                }
        }
    }

    internal fun enqueueImageDownload() {
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<ImageDownloadWorker>()
            .addTag(z_2.d0)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // APPEND_OR_REPLACE chains this download after unfinished earlier work, or replaces a
        // chain that failed or was cancelled.
        workManager.enqueueUniqueWork(
            ImageDownloadWorker::class.java.name,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )

        Handler(Looper.getMainLooper()).post {
            workManager.getWorkInfoByIdLiveData(request.id).observeUntilFinished()
        }
    }

    /**
     * The worker input holds detected beacon id 0 and the trigger mode as the force-update value.
     * KEEP merges a call made during an unfinished refresh into that refresh.
     */
    internal fun enqueueBeaconWork(triggerMode: Int) {
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<BeaconWorker>()
            .addTag(z_2.d0)
            .setInputData(
                workDataOf(
                    BeaconInputKeys.DETECTED_BEACON_ID.key to 0,
                    BeaconInputKeys.FORCE_UPDATE.key to triggerMode
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        val operation = workManager.enqueueUniqueWork(
            BeaconWorker::class.java.name,
            ExistingWorkPolicy.KEEP,
            request
        )

        // The follow-up steps run only when the beacon download succeeds. Conditional content is
        // queued only while monitoring.
        workManager.observeOnceEnqueued(operation, request.id) { workInfo ->
            if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                // ビーコンダウンロード完了後
                if (monitoring) {
                    beaconRanger?.enqueueConditionalContent()
                }
                // Restarts scanning, runs the send-limit check and caches the content images.
                defaultScope.launch(block = EnqueueMonitoringBeaconCoroutine(this))
                scanner?.startRequestLocation()
            }
        }
    }

    /**
     * Periodic group download using the z_2.J period in milliseconds, with a 10-second initial
     * delay. REPLACE restarts the schedule on every call.
     */
    internal fun enqueueDownloadGroups() {
        val workManager = WorkManager.getInstance(context)
        val request = PeriodicWorkRequest.Builder(
            DownloadGroupsWorker::class.java,
            z_2.J,
            TimeUnit.MILLISECONDS
        )
            .addTag(z_2.d0)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        workManager.enqueueUniquePeriodicWork(
            "jp.valnerio.worker.api.apikey.DownloadGroupsWorker",
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )

        Handler(Looper.getMainLooper()).post {
            workManager.getWorkInfoByIdLiveData(request.id).observeUntilFinished()
        }
    }

    /**
     * Earlier unsent registration work is cancelled and the new pair becomes pending. Without
     * authorization the pair only waits, to be sent from the key-success observer or from
     * runPeriodicTasks.
     */
    internal fun registerExtraInfo(extra1: String, extra2: String) {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("jp.valnerio.worker.api.apikey.RegisterExtraInfoWorker")
        this.extra1 = extra1
        this.extra2 = extra2
        if (!apiKeyAuthorized)
            return

        val request = OneTimeWorkRequestBuilder<RegisterExtraInfoWorker>()
            .addTag(z_2.d0)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                workDataOf(
                    RegisterExtraInfoInputKeys.EXTRA1.key to extra1,
                    RegisterExtraInfoInputKeys.EXTRA2.key to extra2
                )
            )
            .build()

        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.apikey.RegisterExtraInfoWorker",
            ExistingWorkPolicy.REPLACE,
            request
        )

        Handler(Looper.getMainLooper()).post {
            workManager.getWorkInfoByIdLiveData(request.id)
                .observeUntilFinished { workInfo ->
                    if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                        this.extra1  = null
                        this.extra2  = null
                    }
                }
        }
    }

    /**
     * Reports whether the hardware has Bluetooth LE, not whether Bluetooth is switched on.
     */
    internal fun isBluetoothLeSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * startPending is set before the checks, so every early return leaves a start to be retried.
     * For example, an agreement timestamp of 0 with disableBehaviorLog false returns here; an
     * agreement timestamp of 0 with disableBehaviorLog true goes on.
     */
    internal fun startMonitoring() {
        startPending = true

        if (!apiKeyAuthorized) {
            return
        }
        if (!isBluetoothLeSupported()) {
            return
        }

        val config = SdkConfigStore.getInstance().loadConfig()
        if (BbSettingsStore.getInstance().getSettings().agreementTimeStamp == 0L && !config.disableBehaviorLog)
            return

        // If the components are still null, the method returns with startPending still true.
        if (scanner != null && beaconRanger != null && locationTracker != null) {
            monitoring = true
            // On the main thread, the start calls move to the default scope. On any other thread
            // they run directly on the caller's thread.
            if (Thread.currentThread() == Looper.getMainLooper().thread)
                defaultScope.launch {
                    startScanning()
                }
            else
                startScanning()
            startPending = false
        }
    }

    private fun startScanning() {
        scanner?.startRequestLocation()
        beaconRanger?.tryStartScan()
        locationTracker?.startScan()
    }

    /**
     * Only stops the three components. monitoring and startPending are cleared by the isEnableScan
     * setter, not here.
     */
    fun stopMonitoring() {
        scanner?.stopRequestLocation()
        beaconRanger?.stopScan()
        locationTracker?.stopScan()
    }

    /**
     * Each new value is compared with its pending value, or, when nothing is pending, with the
     * stored one. For example, with nothing pending and stored values ("a","b"), a call with
     * ("a","b") does nothing, while a call with ("a","c") registers the new pair.
     */
    fun updateExtraInfo(extra1: String, extra2: String) {
        val d1 = this.extra1 ?: BbSettingsStore.getInstance().getSettings().extra1
        val d2 = this.extra2 ?: BbSettingsStore.getInstance().getSettings().extra2
        if (d1 != extra1 || d2 != extra2)
            registerExtraInfo(extra1, extra2)
    }

    fun runPeriodicTasks(isStart: Boolean) {
        val now = System.currentTimeMillis()

        // Unless isStart is true, a call within z_2.H milliseconds of the last run does nothing.
        // The stamp is updated before any work, so a pass that returns early also counts.
        if (!isStart && now - lastCheckTime < z_2.H) return
        lastCheckTime = now

        // APIキーの確認と再認証
        if (!apiKeyAuthorized) {
            requestApiKey()
            return
        }

        // 有効なAPIキーが設定された場合
        // ディバイストークンの登録
        if (deviceToken.isNotEmpty()) {
            registerDeviceToken(deviceToken)
        }
        // 追加情報が登録待ちの場合は登録
        if (extra1 != null && extra2 != null) {
            registerExtraInfo(extra1!!, extra2!!)
        }

        // APIキー有効
        val data = UserStatusStore.getInstance().getUserStatus()
        val config = SdkConfigStore.getInstance().loadConfig()

        // ユーザーステータスの指定間隔でチェック
        if (now - data.lastCheckUserStatusTime > config.getStatusInterval * 1000) {
            val workManager = WorkManager.getInstance(context)
            val request = OneTimeWorkRequestBuilder<UserStatusWorker>()
                .addTag(z_2.d0)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            val operation = workManager.enqueueUniqueWork(
                "jp.valnerio.worker.api.apikey.UserStatusWorker",
                ExistingWorkPolicy.KEEP,
                request
            )

            // On success the scan mode and location request are re-applied from the new config.
            workManager.observeOnceEnqueued(operation, request.id, FunctionObserver(UserStatusWorkerCallback(this), 0)::onChanged)
        }

        // ビーコンリストの指定間隔で更新チェック
        val elapsed = now - data.lastBeaconListUpdateTime
        // The configured interval is in minutes and becomes seconds here. If it is 0, a stored
        // integer from shared preferences is used; if that is also 0, z_2.E is used. For example,
        // 30 minutes gives 1800 seconds, so a refresh happens after more than 1,800,000 ms.
        var interval = SdkConfigStore.getInstance().loadConfig().updateBeaconsInterval * 60
        if (interval == 0L) {
            interval = context.getSharedPreferences(z_2.T, Context.MODE_PRIVATE).getInt(z_2.V, 0).toLong()
        }
        val threshold = if (interval == 0L) z_2.E else interval
        if (elapsed > threshold * 1000L) {
            enqueueBeaconWork(1)
        }

        // ログの送信
        if (now - data.lastSendLogsTime > config.sendLogsInterval * 60L * 1000L) {
            enqueueSendLog()
        }

        // SDKのビーコンサービスが開始されている場合
        if (monitoring) {
            // ビーコンスキャンの設定
            if (!monitorSetupDone) {
                // startScan drops the earlier geofence registrations and registers the stored ones
                LocationTracker.getInstance(context).startScan()
            }
            // Queues conditional content, restarts beacon ranging by stopping and then starting
            // it, and requests location again.
            beaconRanger?.enqueueConditionalContent()
            beaconRanger?.stopScan()
            beaconRanger?.tryStartScan()
            scanner?.startRequestLocation()
        } else {
            // A start that was blocked earlier is retried on each pass until it succeeds or
            // scanning is disabled.
            if (startPending)
                startMonitoring()
        }

        // 日次タスク（24時間経過時）
        if (now - lastCleanupTime >= TimeUnit.DAYS.toMillis(1)) {
            // All steps run in one transaction, in order: demote old area beacons, delete rows no
            // longer referenced by either list, then remove groups, user groups and content that
            // are left without beacons.
            BeaconDataStore.getInstance().database.executeTransaction {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)    // 1日前を取得
                // The cutoff is in seconds since the epoch and is passed to last_detected as a
                // string argument.
                val value = calendar.time.time / 1000

                //最終検知時間が1日以上前のビーコンエリアのビーコンは"0:対象外"に設定する
                //TargetBeaconInfo beaconlist_beaconが1のものはビーコンエリア
                var values = ContentValues()
                values.put("beaconlist_beacon", 0 )
                // Beacons that still appear in CachedBeacon keep their area flag even when they
                // are old.
                update("TargetBeaconInfo", values,
                    "last_detected <= ?" +
                            " AND beaconlist_beacon = 1 AND _id NOT IN (SELECT beacon_id FROM CachedBeacon)",
                    arrayOf(value.toString()))

                //ダウンロードグループにも登録されていないビーコン情報を削除
                delete("TargetBeaconInfo", "beaconlist_beacon = 0 and downloadgroup_beacon = 0", null)

                BeaconDataStore.deleteOrphanGroup(this)

                BeaconDataStore.deleteOrphanUserGroup(this)

                BeaconDataStore.deleteOrphanContent(this)
            }
            lastCleanupTime = now
        }
    }

    /**
     * get() blocks the calling thread until the query returns. A new upload is enqueued only when
     * no SendLogWorker is ENQUEUED or BLOCKED. A running upload does not count, so a new one is
     * appended after it.
     */
    internal fun enqueueSendLog() {
        val workManager = WorkManager.getInstance(context)
        val querySpec = WorkQuery.Builder.fromUniqueWorkNames(listOf(SendLogWorker::class.java.name))
            .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED))
            .build()
        val workInfos = workManager.getWorkInfos(querySpec)
        if (workInfos.get().isEmpty()) {
            val request = OneTimeWorkRequestBuilder<SendLogWorker>()
                .addTag(z_2.d0)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            workManager.enqueueUniqueWork(
                SendLogWorker::class.java.name,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request
            )

            Handler(Looper.getMainLooper()).post {
                workManager.getWorkInfoByIdLiveData(request.id).observeUntilFinished()
            }
        }
    }

    /**
     * Attached to ProcessLifecycleOwner. onCreate runs once per process, while onStart and onStop
     * follow the whole app entering and leaving the foreground.
     */
    class ProcessLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {
        private var receiver: BluetoothStateReceiver? = null

        override fun onCreate(owner: LifecycleOwner) {
            receiver = BluetoothStateReceiver()
            // Listens for Bluetooth adapter state changes from process creation until onDestroy
            // unregisters the receiver.
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        }

        override fun onStart(owner: LifecycleOwner) {
            // The app came to the foreground: user agent, log upload and the periodic tasks.
            val manager = getInstance(context)
            manager.defaultScope.launch(block = AppBecomeActiveCoroutine(manager))
        }

        override fun onResume(owner: LifecycleOwner) {
            // Only makes sure the singleton exists.
            getInstance(context)
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
            // Stops scanning off the main thread but keeps the monitoring and startPending flags,
            // so monitoring resumes on a later periodic pass.
            val manager = getInstance(context)
            manager.defaultScope.launch {
                manager.stopMonitoring()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            receiver?.let { context.unregisterReceiver(it) }
        }
    }

    /**
     * The app callback is posted to the main thread and is skipped when no application is set.
     * Terms agreement or key authorization retries a pending start on the default scope, where
     * every start condition is checked again.
     */
    internal fun sendNotificationToApp(code: BbNotificationCode, message: String) {
        CoroutineScope(Dispatchers.Main).launch {
            application?.onBbNotification(code, message)
        }
        if (startPending) {
            if (BbNotificationCode.BB_TERMS_AGREED == code || BbNotificationCode.BB_APIKEY_AUTHORIZED == code) {
                defaultScope.launch {
                    startMonitoring()
                }
            }
        }
    }
}
