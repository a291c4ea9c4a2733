/*
 * Sends the stored API key with device, consent and permission details to a registration endpoint
 * as a form-encoded POST, then applies the server's reply to local state. doWork reads
 * BbSettingsStore, UserStatusStore and system services, and stops with a failure before any
 * network call when the key is empty. onPostExecute turns a missing body or a non-"ok" status into
 * a failure carrying a reason under ApiKeyOutputKeys.FAILURE_REASON. Otherwise it writes the
 * returned settings into SdkConfig inside a database transaction, stores the returned user device
 * id and marks the key authorized.
 */
package jp.valnerio.worker.api.apikey

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.provider.BaseColumns
import android.util.Log
import androidx.activity.z_2
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.selvorio.BeaconDatabaseAccess
import app.converters.toContentValues
import app.beacon.apikey.ApiKeyStatus
import app.util.HttpUtil
import app.util.LibraryUtil
import app.util.getLocationPermissionLevel
import jp.valnerio.manager.notification.BbNotificationManager
import org.json.JSONObject
import java.net.URLEncoder

internal class ApiKeyWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {

    companion object {
        private const val TAG = "ApiKeyWorker"
        const val NAME = "jp.valnerio.worker.api.apikey.ApiKeyWorker"
        private const val FLG_AUTHRISED = 1

        /**
         * value.toString() runs before encoding, so a null value is sent as the text "null";
         * URLEncoder also turns spaces into '+'.
         */
        private fun encode(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")
    }

    init {
        // DBアクセスで使うContextを設定
        BeaconDatabaseAccess.setAppContext(context)
    }

    override fun doWork(): ListenableWorker.Result {
        // api_key を取得
        val localSettings = BbSettingsStore.getInstance().settings
        val userStatus = UserStatusStore.getInstance().userStatus

        val strApikey: String = localSettings.apiKey

        // A stored userId of 0 means no device id has been assigned yet; once onPostExecute saves
        // a positive id, later runs send 0.
        val newDevice = if (0L == localSettings.userId) 1 else 0
        // 利用規約に同意済みか？
        val termsAgreed = if (0 < localSettings.agreementTimeStamp) 1 else 0
        val advertisingId = LibraryUtil.getAdvertisingId(context)
        val deviceModel = LibraryUtil.getDeviceModel()
        val deviceManufacturer = Build.MANUFACTURER
        val deviceOS = "Android" + Build.VERSION.RELEASE
        // Language and country come from the first preferred locale and are appended later without
        // encode.
        val deviceLanguage = context.resources.configuration.locales[0].language
        val deviceCountry = context.resources.configuration.locales[0].country
        // 位置情報許可状態を設定
        val locationPermission = getLocationPermissionLevel(context)
        // getDefaultAdapter can return null on hardware without Bluetooth, which is reported as
        // disabled (0), the same as an adapter that is switched off.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val bluetoothEnabled = if (null != bluetoothAdapter && bluetoothAdapter.isEnabled) 1 else 0
        // 通知許可状態を設定
        val notificationEnable = LibraryUtil.getNotificationImportance(context, BbNotificationManager.getInstance(context).channelId)
        val appSetId = userStatus.appsetId

        // Every value above is gathered first, but an empty key still ends the work here, so
        // nothing is posted.
        if (strApikey.isEmpty()) {
            return ListenableWorker.Result.failure(
                workDataOf(
                    ApiKeyOutputKeys.FAILURE_REASON.key to
                        "Not found API Key."
                )
            )
        }

        // Only adid, manufacturer, model, os and idfv go through encode; the key, language,
        // country and numeric fields are appended as they are.
        val buff = StringBuilder()
        buff.append("key=").append(strApikey)
            .append("&newdevice=").append(newDevice)
            .append("&adid=").append(encode(advertisingId))
            .append("&manufacturer=").append(encode(deviceManufacturer))
            .append("&model=").append(encode(deviceModel))
            .append("&os=").append(encode(deviceOS))
            .append("&language=").append(deviceLanguage)
            .append("&country=").append(deviceCountry)
            .append("&sdk=2.5.0") // SDKバージョン
            .append("&terms_agreed=").append(termsAgreed) // 同意済み 利用規約／プライバシーポリシー
            .append("&location_enabled=").append(locationPermission.level) // 位置情報 許可
            .append("&bluetooth_enabled=").append(bluetoothEnabled)
            .append("&notification_enabled=").append(notificationEnable) // プッシュ通知許可
            .append("&user_device_id=").append(localSettings.userId)
            .append("&idfv=").append(encode(appSetId))

        // The parsed reply goes straight to onPostExecute; a reply that ResponseBody.fromJson
        // cannot turn into a body becomes a failure there.
        val response = HttpUtil.Poster.postParameter(z_2.l, buff.toString())
        return onPostExecute(response)
    }

    fun onPostExecute(response: JSONObject?): ListenableWorker.Result {
        val body = ResponseBody.fromJson(response)
        if (body == null) {
            return ListenableWorker.Result.failure(
                workDataOf(
                    ApiKeyOutputKeys.FAILURE_REASON.key to
                        "response.body is null."
                )
            )
        }
        // The status check ignores case, so "OK" also passes; any other status logs the raw
        // response and fails with the server's message.
        if (!body.status.equals("ok", ignoreCase = true)) {
            Log.d(TAG, "$response")
            return ListenableWorker.Result.failure(
                workDataOf(
                    ApiKeyOutputKeys.FAILURE_REASON.key to
                        body.message
                )
            )
        }

        val data = body.data
        Log.d(TAG, "ApiKeyWorker.onPostExecute data:$data")

        // ユーザ設定をDBに保存する
        val sdkConfigStore = SdkConfigStore.getInstance()
        // SDK稼働状態取得
        if (null == sdkConfigStore.config) {
            // The config is loaded only when none is held yet. If it is still null afterwards,
            // config!! in processStateSync throws; that exception is caught and logged there, and
            // this method still goes on to return success.
            sdkConfigStore.loadConfig()
        }

        // SDKConfig同期処理開始 +++++
        processStateSync(sdkConfigStore, data)
        // SDKConfig同期処理完了 -----

        if (0L < (data.userDeviceId ?: 0)) {
            // ユーザデバイスID保存
            BbSettingsStore.getInstance().updateSettings(userId = data.userDeviceId)
            Log.d(TAG, "userdevice_id: " + data.userDeviceId)
        }

        // 認証済み設定
        if (0L < BbSettingsStore.getInstance().settings.userId) {
            UserStatusStore.getInstance().updateUserStatus(
                apiKeyStatus = ApiKeyStatus.AUTHORIZED, // 認証済み
            )
        }

        return ListenableWorker.Result.success()
    }

    private fun processStateSync(
        sdkConfigStore: SdkConfigStore,
        data: ResponseData
    ) {
        // The transaction, its end and db.close() all run under the helper's lock, so code that
        // takes the same lock cannot reach the database partway through.
        synchronized(sdkConfigStore.databaseHelper.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = sdkConfigStore.databaseHelper.database.writableDatabase
                db?.beginTransaction()
                // If writableDatabase gave null, this throws; the catch below logs it and no
                // update is made.
                val database = db!!

                val config = sdkConfigStore.config

                // Server flags are integers: only 1 sets true, and every other value, including 2,
                // sets false.
                config?.isDetectSharedBeacon = (1 == data.enableDetectSharedBeacon)
                config?.isSecurityMode = (1 == data.enableSecurityMode)
                config?.isAgreementNotRequired = (1 == data.agreementNotRequired)
                config?.disableBehaviorLog = (1 == data.disableBehaviorLog)
                config?.scanInterval = data.scanInterval
                config?.scanDuration = data.scanDuration
                config?.correctImm = data.correctImm
                config?.correctNear = data.correctNear
                config?.scanByDistanceInterval = data.scanByDistanceInterval
                config?.disableRealtimeSendlogs = (1 == data.disableRealtimeSendLogs)
                // Non-positive values fall back to defaults: for example, 0 gives 300 here, while
                // 120 is kept. getStatusInterval falls back to 600, geofenceInterval to 5, and
                // geofenceDuration and conditionalContentRequestInterval to 300. The other numeric
                // fields are copied as sent, zero included.
                config?.locationLogInterval = if (0 >= data.locationLogInterval) 300 else data.locationLogInterval
                config?.getStatusInterval = if (0 >= data.getStatusInterval) 600 else data.getStatusInterval
                config?.geofenceInterval = if (0 >= data.geoFenceInterval) 5 else data.geoFenceInterval
                config?.geofenceDuration = if (0 >= data.geoFenceDuration) 300 else data.geoFenceDuration
                config?.maxNumberOfLogs = data.maxNumberOfLogs
                config?.disableLocationOnExitLog = (1 == data.disableLocationOnExitLog)
                config?.bleScanMode = data.bleScanMode
                config?.locationPriority = data.locationPriority
                config?.locationIntervalMillis = data.locationIntervalMillis
                config?.locationFastestIntervalMillis = data.locationFastestIntervalMillis
                config?.sendLogsInterval = data.sendLogsInterval
                config?.updateBeaconsInterval = data.updateBeaconsInterval
                config?.disableUnlistedBeaconInquiries = (1 == data.disableUnlistedBeaconInquiries)
                config?.conditionalContentRequestInterval = if (0L >= data.conditionalContentRequestInterval) 300L else data.conditionalContentRequestInterval
                config?.conditionalContentLocationValidPeriod = data.conditionalContentLocationValidPeriod
                config?.enableDebugMode = data.enableDebugMode
                config?.locationMinUpdateDistanceMeters = data.locationMinUpdateDistanceMeters
                config?.recordUseragentFlg = data.recordUseragentFlg
                config?.recordLocationStayLog = data.recordLocationStayLog
                // Update database
                val count = database.update(
                    "SdkConfig",
                    config!!.toContentValues(),
                    BaseColumns._ID + " = ?",
                    arrayOf(config.id.toString())
                )
                Log.d(TAG, "Update count:$count")

                // This is reached only when every step above succeeded; otherwise endTransaction
                // rolls back the update.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                Log.e(TAG, "executeTransaction exception: $e")
            } finally {
                // endTransaction has its own try, so an exception there is logged rather than
                // escaping, and db.close() below still runs inside the lock.
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    Log.e(TAG, "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }
}
