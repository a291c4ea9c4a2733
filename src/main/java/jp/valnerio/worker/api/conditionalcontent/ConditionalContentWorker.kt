/*
 * Runs as a WorkManager job that asks the server whether conditional content tied to the user's
 * cached beacons, entered geofences and default beacon group should be shown. doWork reads the API
 * key, user id and location into fields, ends the run with a reason when a precondition fails,
 * then for each beacon, geofence and the default group refreshes content info and hands the
 * selected contents to fireConditionalContent. That method posts one request per content whose
 * stored expiry has passed. A positive answer builds a ContentInfo, may register a notification,
 * launches the further action on the main thread and stores the new expiry. The fields must be
 * filled by doWork before any check method runs, since every request string is built from them.
 */
package jp.valnerio.worker.api.conditionalcontent

import android.content.Context
import androidx.activity.z_2
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.selvorio.BeaconDatabaseAccess
import event.GeofenceEvent
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.ContentSendSettingInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.worker.api.Content
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.local.content.GeofenceInfo
import app.local.content.LocalTargetBeaconInfo
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconCache
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.util.HttpUtil
import app.util.LibraryUtil

class ConditionalContentWorker(private val context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {

    companion object {
        const val NAME = "jp.valnerio.worker.api.apikey.ConditionalContentWorker"
        private const val TAG = "ConditionalContentWorker"
    }

    /**
     * Location from the input data; both stay 0.0 when their keys are missing and are sent as lat
     * and lng.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var userId = 0L
    private val bbManager = BbManager.getInstance(context)
    private val notificationManager = BbNotificationManager.getInstance(context)
    /**
     * API key from settings, filled in doWork, which ends the run when it is empty before any
     * request can use it.
     */
    private var key = ""

    /**
     * BeaconDatabaseAccess.init is called on construction, ahead of every store access made in
     * doWork.
     */
    init {
        BeaconDatabaseAccess.init(context)
    }

    private fun checkConditionalContentOnBeacon(beacon: LocalTargetBeaconInfo) {
        // Only contents that the notification manager selects for an ENTER event on this beacon
        // are considered; user groups are flattened across all of the beacon's groups.
        val contentInfos = notificationManager.extractConditionalContentInfosToNotify(beacon, GeofenceEvent.ENTER)
        val groupInfos = beacon.groups.map { LibraryUtil.toGroupInfo(it) }
        val userGroupInfos = beacon.groups.flatMap { group -> group.userGroups.map { LibraryUtil.toUserGroupInfo(it) } }
        fireConditionalContent(
            contentInfos,
            beacon.id,
            groupInfos,
            userGroupInfos
        )
    }

    private fun checkConditionalContentOnGeofence(geofence: GeofenceInfo) {
        // Same flow as the beacon check, but the geofence's localId is passed on as the id.
        val contentInfos = notificationManager.extractConditionalContentInfosToNotify(geofence, GeofenceEvent.ENTER)
        val groupInfos = geofence.groups.map { LibraryUtil.toGroupInfo(it) }
        val userGroupInfos = geofence.groups.flatMap { group -> group.userGroups.map { LibraryUtil.toUserGroupInfo(it) } }
        fireConditionalContent(
            contentInfos,
            geofence.localId,
            groupInfos,
            userGroupInfos
        )
    }

    private fun checkConditionalContentOnWholeGeofenceGroup() {
        // Returns quietly when there is no default group; the id passed on for the whole group is
        // 0.
        val group = BeaconDataStore.getInstance().getDefaultBeaconGroup() ?: return
        val contentInfos = notificationManager.extractConditionalContentInfosToNotifyOnWholeGeofenceGroup()
        val groupInfos = listOf(group).map { LibraryUtil.toGroupInfo(it) }
        val userGroupInfos = group.userGroups.map { LibraryUtil.toUserGroupInfo(it) }
        fireConditionalContent(
            contentInfos,
            0,
            groupInfos,
            userGroupInfos
        )
    }

    private fun fireConditionalContent(
        contentInfos: List<ContentInfo>,
        beaconId: Long,
        groups: List<GroupInfo>,
        userGroups: List<UserGroupInfo>) {
        // Holds whole seconds, e.g. 1_700_000_123_456 ms becomes 1_700_000_123, so
        // conditionalContentExpires is compared in seconds.
        val currentTimeMillis = System.currentTimeMillis() / 1000
        contentInfos.forEach { contentInfo ->
            BeaconDataStore.getInstance().getContentById(contentInfo.contentId)?.let { content ->
                if ((currentTimeMillis > content.conditionalContentExpires)) {
                    getConditionalContent(contentInfo.contentId, beaconId,
                        contentInfo.groupId,
                        contentInfo.userGroupId,
                        groups,
                        userGroups
                    )
                }
            }
        }
    }

    private fun getConditionalContent(contentId: Long, beaconId: Long, groupId: Long, userGroupId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>) {
        // Each content costs one blocking POST on the worker thread, built from the fields set in
        // doWork.
        val parameter = "key=$key&userdevice_id=$userId&lat=$latitude&lng=$longitude&content_id=$contentId"

        val response = HttpUtil.Poster.postParameter(z_2.r, parameter)
        // A null parse result, a status other than ok (case ignored) or missing data end the call
        // with nothing fired and the expiry left unchanged, so the content is asked for again on
        // the next run.
        val responseBody = ResponseBody.fromJson(response)
        if (responseBody == null) {
            return
        }
        if (responseBody.status.equals("ok", true)) {
            val data = responseBody.data
            if (data == null) {
                return
            }
            if (data.conditionSatisfied) {
                // Without content in the answer, or without a local record for it, the method
                // returns before notifying and before the expiry is updated.
                val contentInfo = data.content?.let { getContentInfo(it, groupId, userGroupId) } ?: return
                // A notification is registered only when the manager is initialized and the
                // channel importance reads 1 or 9; the further action below runs in either case.
                if (bbManager.initialized) {
                    val importance = LibraryUtil.getNotificationImportance(context, notificationManager.channelId)
                    if ((importance == 1) || (importance == 9)) {
                        notificationManager.registerBeaconContentNotification(beaconId, contentInfo)
                    }
                }

                // the beaconId passed on is masked to 0 when the user status requests it
                val userStatus = UserStatusStore.getInstance().userStatus
                val pubBeaconId = if (userStatus.maskBeaconId == 1)
                    0L // Mask is ON
                else
                    beaconId // Mask is OFF
                // The action is launched on the main dispatcher and not awaited, so the expiry
                // below is written whether or not it has run yet.
                CoroutineScope(Dispatchers.Main).launch {
                    bbManager.fireBeaconFurtherAction(pubBeaconId, groups, userGroups, contentInfo)
                }

                // update expires
                BeaconDataStore.getInstance().updateExpires(contentId, data.expires)
            }
        }
    }

    private fun getContentInfo(content: Content, groupId: Long, userGroupId: Long): ContentInfo? {
        // Send settings come from the local content record, all other fields from the server's
        // answer; without a local record no ContentInfo is built.
        val destination = BeaconDataStore.getInstance().getContentById(content.contentId) ?: return null
        val contentId = content.contentId
        val contentUrlAndroid = content.contentUrlAndroid
        val contentRichUrlAndroid = content.contentRichUrlAndroid
        val contentImgUrlAndroid = content.contentImgUrlAndroid
        val contentMsg = content.contentMsg
        val contentTitle = content.contentTitle
        val contentBgColor = content.contentThumbnailRectAndroid
        // A missing popup interval becomes 0.
        val contentPopupInterval = content.contentPopupInterval ?: 0
        val contentPopupEvent = content.contentPopupEvent
        val contentBatteryThreshold = content.contentBatteryThreshold
        val contentPubFrom = content.contentPubFrom
        val contentPubTo = content.contentPubTo
        val contentSendSetting = ArrayList<ContentSendSettingInfo>()
        for (current in destination.sendSettings) {
            contentSendSetting.add(
                ContentSendSettingInfo(
                    current.popupDay,
                    current.popupStartTime,
                    current.popupEndTime,
                    current.nopopDate,
                    current.nopopHoliday
                )
            )
        }
        // groupId and userGroupId are carried over from the ContentInfo that triggered the
        // request.
        return ContentInfo(
            contentId,
            contentUrlAndroid,
            contentRichUrlAndroid,
            contentImgUrlAndroid,
            contentTitle,
            contentMsg,
            contentBgColor,
            contentPopupInterval,
            contentPopupEvent,
            contentBatteryThreshold,
            contentPubFrom,
            contentPubTo,
            contentSendSetting,
            groupId,
            userGroupId
        )
    }

    /**
     * Returns success once all preconditions pass, even when no content is fired or a request
     * fails.
     */
    override fun doWork(): Result {
        val settings = BbSettingsStore.getInstance().settings
        val userStatus = UserStatusStore.getInstance().userStatus
        val sdkConfig = SdkConfigStore.getInstance().loadConfig()

        // The fields are set before anything else because every request built later reads them.
        key = settings.apiKey
        userId = settings.userId
        latitude = inputData.getDouble(ConditionalContentInputKeys.LATITUDE.key, 0.0)
        longitude = inputData.getDouble(ConditionalContentInputKeys.LONGITUDE.key, 0.0)
        // A missing timelag becomes Int.MAX_VALUE and so fails the age check below. It is put as a
        // Long (seconds since the last fix).
        val timelag = inputData.getLong(ConditionalContentInputKeys.TIMELAG.key, Int.MAX_VALUE.toLong())

        // Checks run in this order, and the first failing one decides the reason stored under
        // FAILURE_REASON.
        if (key.isEmpty()) return Result.failure(Data.Builder().putString(ConditionalContentOutputKeys.FAILURE_REASON.key, "Not found API Key.").build())
        if (userStatus.apikeyAuthorized != 1) return Result.failure(Data.Builder().putString(ConditionalContentOutputKeys.FAILURE_REASON.key, "Not authrised.").build())
        if (userId == 0L) return Result.failure(Data.Builder().putString(ConditionalContentOutputKeys.FAILURE_REASON.key, "Not found userId.").build())
        // A zero agreement timestamp counts as not agreed, but is ignored when the config marks
        // agreement as not required.
        if (settings.agreementTimeStamp == 0L && !sdkConfig.isAgreementNotRequired) return Result.failure(Data.Builder().putString(ConditionalContentOutputKeys.FAILURE_REASON.key, "Not agree to the terms.").build())
        // Example: with a valid period of 300, a timelag of 300 passes and 301 fails.
        if (timelag > sdkConfig.conditionalContentLocationValidPeriod) return Result.failure(Data.Builder().putString(ConditionalContentOutputKeys.FAILURE_REASON.key, "Location is too old.").build())

        // Only cached beacons that still have a record in the data store are processed; for each,
        // every conditional content id is refreshed through updateContentInfo before the check.
        BeaconCache.getInstance().getAllBeacons().forEach { beacon ->
            BeaconDataStore.getInstance().getBeacon(beacon.beaconId)?.let {
                BbNotificationManager.getInstance(context).extractConditionalContentIds(it).forEach {
                    BbNotificationManager.getInstance(context).updateContentInfo(key, userId, it.toLong())
                }

                // The beacon is read from the store again after the refresh loop instead of
                // reusing the record fetched above.
                val beaconInfo = BeaconDataStore.getInstance().getBeacon(beacon.beaconId)
                checkConditionalContentOnBeacon(beaconInfo!!)
            }
        }

        // Geofences are read from the data store itself, while beacons come from the cache.
        BeaconDataStore.getInstance().getAllGeofences().forEach{ geofence ->
            if (!geofence.notifiedExit && geofence.notifiedEnter) { // entered and not exited yet
                BbNotificationManager.getInstance(context).extractConditionalContentIds(geofence).forEach {
                    BbNotificationManager.getInstance(context).updateContentInfo(key, userId, it.toLong())
                }
                // The geofence is fetched again by localId before it is checked.
                checkConditionalContentOnGeofence(BeaconDataStore.getInstance().getGeofence(geofence.localId)!!)
            }
        }

        // The default group is handled last and only when it exists; its ids come from the
        // whole-group extraction.
        BeaconDataStore.getInstance().getDefaultBeaconGroup()?.let { group ->
            BbNotificationManager.getInstance(context).extractConditionalContentIdsOnWholeGeofenceGroup(group).forEach {
                BbNotificationManager.getInstance(context).updateContentInfo(key, userId, it.toLong())
            }
            checkConditionalContentOnWholeGeofenceGroup()
        }

        return Result.success()
    }
}
