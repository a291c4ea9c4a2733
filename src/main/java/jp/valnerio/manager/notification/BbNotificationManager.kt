/*
 * Builds and posts Android notifications for beacon, geofence and remote-push contents, and
 * decides which stored contents are due to be shown. The extract methods walk beacon groups and
 * their user groups, filter each content by event code, publication period, send settings,
 * holiday, repeat interval and battery level, and turn the ones that pass into ContentInfo
 * objects. Posting goes through buildIntent, which puts the content, beacon id, a timestamp and a
 * creator PendingIntent into the tap intent; showLocalContent later reads those extras back and
 * opens a browser, a WebView screen or a popup. Per-content last-shown times in the default
 * SharedPreferences link savePopupLog to checkPopupInterval, and network, image and database work
 * runs on an IO coroutine scope.
 */
package jp.valnerio.manager.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import androidx.core.graphics.drawable.IconCompat
import androidx.preference.PreferenceManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.beacon.storage.BeaconDatabase
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.HolidayRepository
import app.beacon.storage.UserStatusStore

import app.local.content.Contents
import app.local.content.ContentsLog
import app.local.content.GeofenceInfo
import app.local.content.LocalBeaconGroup
import app.local.content.LocalTargetBeaconInfo

import time.Clock

import app.util.HttpUtil
import app.util.LibraryUtil

import style.DialogStyle
import event.GeofenceEvent
import enums.LogCategory

import jp.valnerio.activity.BbPopupActivity
import jp.valnerio.activity.BbRichPushActivity
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.ContentSendSettingInfo
import jp.valnerio.entities.coordination.NotificationCreatorInfo
import jp.valnerio.worker.api.contentinfo.ResponseBody
import jp.valnerio.worker.api.contentinfo.ResponseData

import app.beacon.preference.StringPreference

import cache.ContentCache

import org.json.JSONObject

import androidx.core.app.NotificationCompat

import androidx.activity.z_2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Process-wide singleton reached through getInstance; the constructor is private so every caller
 * shares the same preferences, scope and id counter.
 */
class BbNotificationManager private constructor(private val context: Context) {

    /**
     * Default SharedPreferences, holding both the persisted channel id and the "popup_<contentId>"
     * last-shown times.
     */
    private val pref: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * System notification service used for channel management and for posting in both notification
     * builders.
     */
    internal val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Persisted through StringPreference under PREF_KEY_NOTIFICATION_CHANNEL_ID, with z_2.b0 as
     * the fallback, so the chosen channel survives process restarts; both notification builders
     * read it.
     */
    var channelId: String by StringPreference(PREF_KEY_NOTIFICATION_CHANNEL_ID, pref, z_2.b0)

    /**
     * Accent colour passed to setColor on every notification; 0 is passed through unchanged.
     */
    var notificationColor: Int = 0

    /**
     * Small icon resource; 0 means "not set" and the application icon is used instead.
     */
    var smallIconResId: Int = 0

    /**
     * Group key for posted notifications; an empty string means notifications are not grouped.
     */
    var notificationGroupKey: String = ""

    /**
     * SupervisorJob keeps a failure in one launched job (image fetch, logging, notify) from
     * cancelling the scope and the jobs launched after it; the scope is never cancelled here.
     */
    private val ioCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Last value handed out by createUniqueId; only read and written inside that synchronized
     * method.
     */
    private var lastUniqueId = 0

    companion object {
        private const val TAG: String = "BbNotificationManager"

        /**
         * Preference key under which the channelId delegate stores its value.
         */
        private const val PREF_KEY_NOTIFICATION_CHANNEL_ID =
            "jp.valnerio.logic.channel.notification.channel.id"

        /**
         * Key pattern for per-content last-shown times: content 42 is stored under "popup_42".
         */
        private val POPUP_LOG_FORMAT = "popup_%d"

        /**
         * Name given to the channel when createNotificationChannel is called without one.
         */
        private const val DEFAULT_CHANNEL_NAME = "BeaconBankシステム"

        /**
         * Setter is private so the only way to fill it is getInstance.
         */
        var instance: BbNotificationManager? = null
            private set

        /**
         * Double-checked creation: the unsynchronized read skips locking once the instance exists,
         * and the second check inside the lock stops two threads from both constructing. Only the
         * first caller's context is kept; contexts passed later are ignored.
         */
        fun getInstance(context: Context): BbNotificationManager {
            return instance ?: synchronized(this) {
                instance ?: BbNotificationManager(context).also { instance = it }
            }
        }
    }

    /**
     * Runs once per instance creation, so the channel under z_2.a0 is removed whenever the
     * singleton is first built in a process.
     */
    init {
        // 古いお知らせチャンネルを削除
        removeOldChannel()
    }


    /**
     * Deletes the channel with id z_2.a0 only when the system reports it exists; with no such
     * channel nothing is changed.
     */
    private fun removeOldChannel() {
        if (this.notificationManager.getNotificationChannel(z_2.a0) != null) {
            this.notificationManager.deleteNotificationChannel(z_2.a0)
        }
    }

    /**
     * 通知に使用するチャンネルを追加する
     *
     * @param channelName 通知に使用するチャンネル名
     */
    internal fun createNotificationChannel(
        channelName: String? = null
    ) {
        // A null name falls back to DEFAULT_CHANNEL_NAME; an empty string is passed as given.
        val usePrevChannelName = channelName ?: DEFAULT_CHANNEL_NAME
        // Importance HIGH matches the PRIORITY_HIGH set on each notification so pre-channel and
        // channel devices behave alike; re-creating an existing id updates its name but not its
        // importance.
        val channel =
            NotificationChannel(z_2.b0, usePrevChannelName, NotificationManager.IMPORTANCE_HIGH)
        this.notificationManager.createNotificationChannel(channel)
        // Stored after the system call so channelId names a channel that was just registered.
        this.channelId = z_2.b0
    }

    /**
     * 通知に使用するチャンネルを設定する
     *
     * @param channel 通知に使用するチャンネル
     */
    internal fun setNotificationChannel(channel: NotificationChannel) {
        // The given channel is not registered here; only its id is remembered for later
        // notifications.
        this.channelId = channel.id
        // When the app supplies its own channel, the channel under z_2.b0 is removed if present,
        // so only the app's channel is left; passing a channel whose id equals z_2.b0 keeps it.
        if (this.channelId != z_2.b0) {
            val tempNotificationChannel = this.notificationManager.getNotificationChannel(z_2.b0)
            if (tempNotificationChannel != null) {
                this.notificationManager.deleteNotificationChannel(z_2.b0)
            }
        }
    }

    /**
     * コンテンツの表示ログ（表示時刻）を保存する
     *
     * @param contentId コンテンツID
     */
    internal fun savePopupLog(contentId: Long) {
        // Records the time in epoch seconds as an Int; checkPopupInterval reads it back, where 0
        // means "never shown".
        val prefEditor = pref.edit()
        // Example: content 42 shown at 1,700,000,000,123 ms stores 1,700,000,000 under "popup_42";
        // a later call for the same id overwrites it.
        prefEditor.putInt(String.format(POPUP_LOG_FORMAT, contentId), (System.currentTimeMillis() / 1000).toInt())
        prefEditor.apply()
    }

    /**
     * コンテンツ情報をサーバーから取得し、保存する。
     *
     * @param key キー
     * @param userId ユーザーデバイスID
     * @param contentId コンテンツID
     */
    internal fun updateContentInfo(
        key: String,
        userId: Long,
        contentId: Long) {
        // パラメータ文字列
        val sb = StringBuilder()
        // Values are appended as they are, without URL encoding, in the order key, userdevice_id,
        // content_id.
        sb.append("key=").append(key)
            .append("&userdevice_id=").append(userId)
            .append("&content_id=").append(contentId)
        // The request is posted on the caller's thread; this method does not switch to the IO
        // scope.
        val parameterString = sb.toString()

        // リクエストを投げる
        val rc = HttpUtil.Poster.postParameter(
            z_2.v,
            parameterString)

        // responseを解析する
        val body = ResponseBody.fromJson(rc) ?: return

        // ResultCodeがokである場合にデータ処理を行う
        if (body.status.equals("ok", ignoreCase = true)) {
            // Returns without saving when the response cannot be parsed, the status is not "ok"
            // (any letter case), or data or content is missing; nothing is reported to the caller
            // in those cases.
            val data: ResponseData = body.data ?: return
             // Only a single content is saved, wrapped in a one-element list for the store.
             data.content?.let { content ->
                 BeaconDataStore.getInstance().saveContents(listOf(content))
             }
        }

    }

    /**
     * リッチプッシュlocal-contentを表示する。
     *
     * @param activity リッチプッシュLocalContentを表示するActivity
     * @param extras リッチプッシュにセットされた値を保持しているBundle
     */
    internal fun showLocalContent(
        activity: Activity,
        extras: Bundle
    ) {
        // SDK 33 added the typed getParcelable; older versions use the untyped call and a safe
        // cast, and in both paths a missing or wrong-typed extra ends the method.
        val cratorInfo: NotificationCreatorInfo =
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("BB_NotificationCreator", NotificationCreatorInfo::class.java) ?: return
            } else {
                extras.getParcelable<Parcelable>("BB_NotificationCreator") as? NotificationCreatorInfo ?: return
            }

        // A missing PendingIntent or creator package becomes "", which never equals a real package
        // name, so the bundle is dropped.
        val creatorInfoPackageName = cratorInfo.pendingIntent?.creatorPackage ?: ""
        // The bundle is acted on only when the embedded PendingIntent was created by this app's
        // package, as buildIntent does through buildNotificationDummyPendingIntent.
        if (creatorInfoPackageName != context.packageName) {
            return
        }


        // Intent から BeaconId を取得
        val beaconId : Long = extras.getLong("BB_BeaconID")

        // Intent から Content を取得
        val contentInfo : ContentInfo = if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("BB_Content", ContentInfo::class.java) ?: return
        } else {
            extras.getParcelable<Parcelable>("BB_Content") as? ContentInfo ?: return
        }

        // Intent から タイムスタンプを取得
        val lastTimeStamp = extras.getLong("BB_TimeStamp")

        // Separate private preferences file (name in z_2.T) holding the timestamp of the last
        // bundle handled.
        val logPref = context.getSharedPreferences(z_2.T, Context.MODE_PRIVATE)

        // 同一イベント複数実行対策
        val lastShowedLocalTimeStamp = logPref.getLong(z_2.Z, 0)
        // The same notification bundle delivered twice carries the same BB_TimeStamp from
        // buildIntent, so the second delivery stops here; a missing timestamp reads as 0, which
        // only matches a stored 0.
        if (lastShowedLocalTimeStamp == lastTimeStamp) {
            return
        }

        // Exactly one target is opened: a plain URL wins over a rich URL, and the popup is used
        // only when both are empty.
        if (contentInfo.url.isNotEmpty()) {
            // Runs on the IO scope; launchBrowser itself posts startActivity to the main looper.
            ioCoroutineScope.launch { launchBrowser(
                LibraryUtil.addTrackingParam(
                    contentInfo.url
                )
            ) }
        } else if (contentInfo.richUrl.isNotEmpty()) {
            // launchWebView also posts its startActivity to the main looper, so launching from the
            // IO scope is allowed.
            ioCoroutineScope.launch { launchWebView(
                activity, LibraryUtil.addTrackingParam(
                    contentInfo.richUrl
                )
            ) }
        } else {
            // The popup starts directly on the caller's thread, with no coroutine or handler.
            launchPopup(activity , contentInfo.title, contentInfo.message)
        }


        // コンテンツviewログを登録する
        ioCoroutineScope.launch {
            // A VIEW log is written even when opening the target fails, because it runs in its own
            // coroutine.
            registerContentLog(
                LogCategory.VIEW,
                contentInfo.contentId,
                beaconId,
                contentInfo.groupId,
                contentInfo.userGroupId
            )

            // The timestamp is saved only after the log write, so a repeat delivery arriving
            // before this job finishes is not yet filtered by the check above.
            val prefs = context.getSharedPreferences(z_2.T, Context.MODE_PRIVATE)
            prefs.edit().putLong(z_2.Z, lastTimeStamp).apply()
        }
    }


    /**
     * ビーコンのコンテンツ通知を登録する。
     *
     * @param beaconId ビーコンID
     * @param info コンテンツ情報
     */
    internal fun registerBeaconContentNotification(beaconId: Long, info: ContentInfo) {

        // All steps run on the IO scope, in order, so the method returns before the notification
        // is posted.
        ioCoroutineScope.launch {
            // Stays null when the content has no image URL, in which case a plain text
            // notification is posted.
            var result: Pair<Bitmap?, Bitmap?>? = null

            if (!info.imageUrl.isNullOrEmpty()) {
                // Fetches the large picture and the icon bitmap for this content; either half of
                // the pair may be null.
                result = ContentCache.getImages(
                    info.contentId,
                    context,
                    LibraryUtil.addTrackingParam(info.imageUrl),
                    info.thumbnailRect
                )
            }

            // Posted before the PUSH log and before savePopupLog; savePopupLog is what later makes
            // checkPopupInterval hold back this content for intervals 0 and 1.
            registerLocalContentNotification(beaconId, info, result)

            // リアルタイム（発着信）はビーコンIDあり
            registerContentLog(
                LogCategory.PUSH,
                info.contentId,
                beaconId,
                info.groupId,
                info.userGroupId
            )

            // 表示ログ登録
            savePopupLog(info.contentId)
        }

    }

    /**
     * リモートプッシュ受信時にローカルコンテンツを発着信する
     *
     * @param jsonString コンテンツ情報を表すJSON文字列
     */
    internal fun registerRemotePushContentNotification(jsonString: String) {

        // Any parse failure, including a missing "content" object, makes the result null and no
        // notification is posted.
        val json =  try {
            // Invalid JSON throws here and lands in the catch below.
            val jsonObject = JSONObject(jsonString)

            // usergroup_id を取得
            val userGroupId: Long = LibraryUtil.optLong(jsonObject, "usergroup_id")

            // content オブジェクトを取得
            val contentObject = jsonObject.getJSONObject("content")

            // 各フィールドを取得
            val contentId = LibraryUtil.optLong(contentObject, "content_id")
            // Each optional field is read through LibraryUtil.optString under its Android-specific
            // key.
            val contentUrl = LibraryUtil.optString(contentObject, "content_url_android")
            val contentRichUrl = LibraryUtil.optString(contentObject, "content_rich_url_android")
            val contentTitle = LibraryUtil.optString(contentObject, "content_title")
            val contentMsg = LibraryUtil.optString(contentObject, "content_msg")
            val contentImgUrl = LibraryUtil.optString(contentObject, "content_img_url_android")
            val contentThumbnailRect = LibraryUtil.optString(contentObject, "content_thumbnail_rect_android")
            // Read from the top-level object, not from "content"; this value becomes the
            // ContentInfo's userGroupId.
            val contentUserGroupId: Long = LibraryUtil.optLong(jsonObject, "usergroup_id")

            // ContentInfo オブジェクトを作成
            ContentInfo(
                contentId,
                contentUrl,
                contentRichUrl,
                contentImgUrl,
                contentTitle,
                contentMsg,
                contentThumbnailRect,
                0,
                0,
                0.0f,
                "",
                "",
                emptyList(),
                0L,
                contentUserGroupId
            )

        } catch (e: Exception) {
            // The exception is discarded; the caller learns of a failure only by the absence of a
            // notification.
            null
        }

        // Posted with beacon id 0, and unlike beacon notifications no PUSH log or last-shown time
        // is recorded.
        json?.let { contentInfo ->
            // リアルタイム（発着信）プッシュのローカルコンテンツ送信処理
            ioCoroutineScope.launch { registerContentNotification(0, contentInfo) }
        }

    }


    /**
     * コンテンツプッシュ通知を生成する。
     *
     * @param beaconId ビーコンID
     * @param content コンテンツ情報
     * @param result 通知に使用する画像（大きい画像, アイコン画像）
     */
    private fun registerLocalContentNotification(
        beaconId: Long, content: ContentInfo, result: Pair<Bitmap?, Bitmap?>?
    ) {
        // An app without a launchable activity has no launch intent, so the method returns without
        // posting.
        val packageManager: PackageManager = context.packageManager
        val launchIntent: Intent = packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return
        // The class name of the launcher activity is the target of the tap intent built next.
        val component: ComponentName = launchIntent.getComponent() ?: return
        val className: String = component.getClassName() ?: return
        // Carries the beacon id, content and creator PendingIntent that showLocalContent checks
        // later.
        val intent = buildIntent(className, beaconId, content)

        // 通知番号を生成
        val notifyNumber = createUniqueId()

        val contentTitle: String = content.title

        // リクエストコード生成
        val reqCode: Int = createUniqueId()

        // 通知アイコンを決定
        val iconId =
            if (smallIconResId == 0) context.applicationInfo.icon else smallIconResId
        // Uses the current channelId; posting to an id the system does not know leaves the
        // notification unshown on channel-based Android versions.
        val mBuilder = NotificationCompat.Builder(context, channelId)
        // The unique request code keeps PendingIntents apart: the system matches PendingIntents by
        // request code and intent, not by extras, so a reused code would return an older
        // PendingIntent with the previous content.
        val contentIntent = PendingIntent.getActivity(
            context,
            reqCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Tapping the notification opens the launcher activity with the extras set in buildIntent.
        mBuilder.setContentIntent(contentIntent)
        // タイトルの設定
        val mTitle = content.title
        mBuilder.setTicker(contentTitle)
        mBuilder.setSmallIcon(iconId)
        // アイコン背景色の設定
        mBuilder.setColor(notificationColor)
        mBuilder.setContentTitle(mTitle)

        val mContent: String = content.message
        mBuilder.setContentText(mContent)
        mBuilder.setWhen(System.currentTimeMillis())
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        mBuilder.setDefaults(
            Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
        mBuilder.setAutoCancel(true)

        // Grouping is applied only when the app has set a non-empty key.
        if (notificationGroupKey.isNotEmpty()) {
            mBuilder.setGroup(notificationGroupKey)
        }

        // With no images fetched, no picture style or large icon is set.
        result?.let{
            // The BigPictureStyle constructor attaches the style to mBuilder, so its return value
            // needs no assignment.
            it.first?.let { bitmap ->
                // 大きい型の通知を追加 (画像のみ)
                NotificationCompat.BigPictureStyle(mBuilder)
                    .bigPicture(bitmap)
                    .setBigContentTitle(contentTitle)
                    .setSummaryText(mContent)
            }


            // Set independently of the big picture, so a notification may have an icon, a picture,
            // both or neither.
            it.second?.let { bitmap ->
                // 小さい型の画像(サムネイル付き)
                mBuilder.setLargeIcon(bitmap)
            }

        }

        // Built after all options, because changes to the builder after build() do not affect this
        // notification.
        val notification = mBuilder.build()

        // 通知を表示する
        notificationManager.notify(notifyNumber, notification)
    }

    /**
     * コンテンツ通知を表示する。
     *
     * @param beaconId ビーコンID
     * @param content コンテンツ情報
     */
    private fun registerContentNotification(beaconId: Long, content: ContentInfo) {
        // Same early exits as registerLocalContentNotification: without a launcher activity or
        // class name nothing is posted.
        val packageManager: PackageManager = context.packageManager
        val launchIntent: Intent = packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val component: ComponentName = launchIntent.getComponent() ?: return
        val className: String = component.getClassName() ?: return

        val intent = buildIntent(className, beaconId, content)

        // 通知番号を生成
        val notifyNumber = createUniqueId()

        val contentTitle: String = content.title

        // リクエストコード生成
        val reqCode: Int = createUniqueId()

        // 通知アイコンを決定
        val iconId =
            if (smallIconResId == 0) context.applicationInfo.icon else smallIconResId
        // Built like registerLocalContentNotification, except that images are fetched here and
        // released after posting.
        val mBuilder = NotificationCompat.Builder(context, channelId)
        // Request code from createUniqueId, distinct from notifyNumber, for the same PendingIntent
        // matching reason.
        val contentIntent = PendingIntent.getActivity(
            context, reqCode, intent,
            PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(contentIntent)
        // タイトルの設定
        val mTitle = content.title
        mBuilder.setTicker(contentTitle)
        mBuilder.setSmallIcon(iconId)
        // アイコン背景色の設定
        mBuilder.setColor(notificationColor)
        mBuilder.setContentTitle(mTitle)

        val mContent: String = content.message
        mBuilder.setContentText(mContent)
        mBuilder.setWhen(System.currentTimeMillis())
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        mBuilder.setDefaults(
            Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
        mBuilder.setAutoCancel(true)

        // Grouping rule is the same: only a non-empty key is applied.
        if (notificationGroupKey.isNotEmpty()) {
            mBuilder.setGroup(notificationGroupKey)
        }

        // 通知に使用する画像を取得
        val result: Pair<Bitmap?, Bitmap?> = ContentCache.getImages(
            content.contentId,
            context,
            LibraryUtil.addTrackingParam(content.imageUrl),
            content.thumbnailRect
        )

        // getImages is called even when imageUrl is empty; the pair itself is non-null but its
        // parts may be null.
        result.let{
            // The style registers itself on mBuilder through its constructor.
            it.first?.let { bitmap ->
                // 大きい型の通知を追加 (画像のみ)
                NotificationCompat.BigPictureStyle(mBuilder)
                    .bigPicture(bitmap)
                    .setBigContentTitle(contentTitle)
                    .setSummaryText(mContent)
            }


            it.second?.let { bitmap ->
                // 小さい型の画像(サムネイル付き)
                mBuilder.setLargeIcon(bitmap)
            }

        }



        // Built before the cache release below, so the bitmaps are already in the notification.
        val notification = mBuilder.build()

        // 通知を表示する
        notificationManager.notify(notifyNumber, notification)

        // Releases the cached images for this content id once the notification has been handed to
        // the system.
        ContentCache.releaseImages(content.contentId)
    }

    /**
     * Synchronized because several IO coroutines can post at once. Example: lastUniqueId is 5000
     * and two calls land in millisecond 5000, giving 5001 and 5002, which each builder uses as its
     * notification id and request code.
     */
    @Synchronized
    private fun createUniqueId(): Int {
        // Current millis modulo Int.MAX_VALUE always fits in an Int. A call in the same millisecond
        // as the last takes the next value: two contents posted at once keep both notifications.
        val millis = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        // Strictly increasing within a process, so an id is not repeated while the counter keeps
        // rising.
        lastUniqueId = if (millis > lastUniqueId) millis else lastUniqueId + 1
        return lastUniqueId
    }

    /**
     * インテントを作成する。
     *
     * @param className 起動するクラス名
     * @param beaconId 通知するビーコンID
     * @param contInfo 通知するコンテンツ情報
     * @return インテント
     */
    private fun buildIntent(
        className: String,
        beaconId: Long,
        contInfo: ContentInfo
    ): Intent {
        // Explicit intent to this app's own package and the launcher class name found by the
        // caller.
        val intent = Intent()
        intent.setClassName(context.packageName, className)
        // CLEAR_TASK with NEW_TASK replaces any existing task of the launcher activity, so the tap
        // always starts from a fresh activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("BB_BeaconID", beaconId)
        // ContentInfo goes in as a Parcelable; showLocalContent reads it back under "BB_Content".
        intent.putExtra("BB_Content", contInfo)
        // The wrapped PendingIntent records this app as its creator, which showLocalContent
        // compares with its own package name.
        intent.putExtra(
            "BB_NotificationCreator",
            NotificationCreatorInfo(buildNotificationDummyPendingIntent())
        )
        // Epoch milliseconds at build time; showLocalContent compares it with the last handled
        // value to skip a repeat delivery.
        intent.putExtra("BB_TimeStamp", System.currentTimeMillis())

        return intent
    }

    /**
     * Only the creator package of this PendingIntent is read; its empty broadcast intent is never
     * sent in this class.
     */
    private fun buildNotificationDummyPendingIntent(): PendingIntent? {
        return PendingIntent.getBroadcast(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
    }


    /**
     * WebViewをセットした画面を起動する。
     *
     * @param activity アクティビティ
     * @param richUrl Rich Push URL
     */
    private fun launchWebView(activity: Activity, richUrl: String?) {
        // Explicit intent to BbRichPushActivity with the tracked rich URL as its only extra.
        val intent = Intent(activity, BbRichPushActivity::class.java)
        intent.putExtra(BbRichPushActivity.Companion.IntentKey.CONTENT_RICH_URL.key, richUrl)
        // Posted to the main looper because the caller runs on the IO scope.
        Handler(Looper.getMainLooper()).post { activity.startActivity(intent) }
    }


    /**
     * ブラウザを起動する。
     *
     * @param richUrl Rich Push URL
     */
    private fun launchBrowser(richUrl:String) {
        // A URL without a scheme yields a Uri no browser may accept; no check is made here.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(richUrl))
        // The shared context need not be an Activity, and starting an activity from a non-Activity
        // context requires NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // メインスレッドでActivityを起動させるために、Handlerを使用してメインスレッドでstartActivityを呼び出すようにする
        Handler(Looper.getMainLooper()).post { context.startActivity(intent) }
    }

    /**
     * ポップアップを起動する。
     *
     * @param activity アクティビティ
     * @param alertTitle タイトル
     * @param alertMessage メッセージ
     */
    private fun launchPopup(activity: Activity, alertTitle:String, alertMessage:String ) {
        // Title, message and POPUP style are the extras BbPopupActivity reads for its dialog.
        val bbPopupActivityIntent: Intent = Intent(activity, BbPopupActivity::class.java)
        bbPopupActivityIntent.putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_TITLE.key, alertTitle)
        bbPopupActivityIntent.putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_MESSAGE.key, alertMessage)
        bbPopupActivityIntent.putExtra(
            BbPopupActivity.Companion.IntentKey.DIALOG_STYLE.key, DialogStyle.POPUP)
        // Started from the given activity on the caller's thread, so no extra task flags are
        // needed.
        activity.startActivity(bbPopupActivityIntent)
    }

    /**
     * Enter/Exitの対象ビーコンから条件付きコンテンツのIDリストを抽出する
     * @param beaconInfo 対象ビーコン
     * @return IDリスト
     */
    internal fun extractConditionalContentIds(beaconInfo: LocalTargetBeaconInfo): List<Long> {
        // Returns IDs of conditional contents only; no event, period or interval filter is applied
        // here.
        val contentIds = mutableListOf<Long>()
        // NOPOPチェック
        if (beaconInfo.contentPopupNg == 0) {
            // ビーコングループ配下のコンテンツを評価
            beaconInfo.groups.forEach { beaconGroupInfo ->
                // ビーコングループ直下を評価
                val beaconGroupInfoContents =
                    beaconGroupInfo.conditionalContents
                        .map { conditionalContent -> conditionalContent.localId }
                // Group-level IDs come first, then each user group's IDs; duplicates across levels
                // are kept.
                contentIds.addAll(beaconGroupInfoContents)
                // ビーコングループ配下のユーザーグループを評価
                beaconGroupInfo.userGroups.forEach { userGroupInfo ->
                    val userGroupInfoContents =
                        userGroupInfo.conditionalContents
                            .map { conditionalContent -> conditionalContent.localId }
                    contentIds.addAll(userGroupInfoContents)
                }
            }
        }
        // A nonzero contentPopupNg returns an empty list.
        return contentIds.toList()
    }


    /**
     * ビーコングループから条件付きコンテンツのIDリストを抽出する
     * @param group 対象ビーコングループ
     * @return IDリスト
     */
    internal fun extractConditionalContentIdsOnWholeGeofenceGroup(group: LocalBeaconGroup): List<Long> {
        // Same walk as the beacon variant but with no contentPopupNg check, since a plain group
        // has none.
        val contentIds = mutableListOf<Long>()
            // ビーコングループ直下を評価
        val beaconGroupInfoContents =
            group.conditionalContents
                .map { conditionalContent -> conditionalContent.localId }
        contentIds.addAll(beaconGroupInfoContents)
            // ビーコングループ配下のユーザーグループを評価
        group.userGroups.forEach { userGroupInfo ->
            val userGroupInfoContents =
                userGroupInfo.conditionalContents
                    .map { conditionalContent -> conditionalContent.localId }
            contentIds.addAll(userGroupInfoContents)
            }
        // Order: group-level IDs, then user group IDs in list order.
        return contentIds.toList()
    }

    /**
     * デフォルトのビーコングループから条件付きで通知すべきコンテンツ情報リストを抽出する
     * @return コンテンツ情報リスト
     */
    internal fun extractConditionalContentInfosToNotifyOnWholeGeofenceGroup(): List<ContentInfo> {
        // Returned when there is no default group.
        val ret = emptyList<ContentInfo>()

        // デフォルトのビーコングループを取得
        val groupInfo = BeaconDataStore.getInstance().getDefaultBeaconGroup()
        return if(groupInfo != null){ //defaultGroupがnullでなければ存在確認処理実行
            // Always evaluated as an ENTER event, wrapped as a one-group list.
            extractConditionalContentInfosToNotify(listOf(groupInfo), GeofenceEvent.ENTER)
        }else{
            ret
        }
    }


    /**
     * Enter/Exitの対象ビーコンから条件付きでコンテンツを実施すべきコンテンツ情報リストを抽出します
     *
     * @param targetBeaconInfo 対象ビーコン
     * @param event データベースから参照するためのコンテンツイベント
     * @return コンテンツ情報リスト
     */
    internal fun extractConditionalContentInfosToNotify(
        targetBeaconInfo: LocalTargetBeaconInfo,
        event: GeofenceEvent): List<ContentInfo> {
        // A new list is returned even when nothing matches, so callers never get null.
        val contentInfos: MutableList<ContentInfo> = ArrayList()

        //NOPOPチェック
        if (targetBeaconInfo.contentPopupNg == 0) {
            // Conditional contents only; a beacon flagged with nonzero contentPopupNg yields an
            // empty list.
            contentInfos.addAll(extractConditionalContentInfosToNotify(targetBeaconInfo.groups, event))
        }
        return contentInfos
    }

    /**
     * Enter/Exitの対象ビーコンからコンテンツを実施すべきコンテンツ情報リストを抽出します
     *
     * @param targetBeaconInfo 対象ビーコン
     * @param event データベースから参照するためのコンテンツイベント
     * @return コンテンツ情報リスト
     */
    internal fun extractContentInfosToNotify(
        targetBeaconInfo: LocalTargetBeaconInfo,
        event: GeofenceEvent): List<ContentInfo> {
        // Same shape as the conditional variant but reads each group's regular contents.
        val contentInfos: MutableList<ContentInfo> = ArrayList()

        //NOPOPチェック
        if (targetBeaconInfo.contentPopupNg == 0) {
            // contentPopupNg 0 is the only value that allows extraction.
            contentInfos.addAll(extractContentInfosToNotify(targetBeaconInfo.groups, event))
        }
        return contentInfos
    }

    /**
     * ジオフェンスから条件付きでコンテンツを実施すべきコンテンツ情報リストを抽出します
     * @param geofenceInfo 対象ジオフェンス
     * @param event データベースから参照するためのコンテンツイベント
     * @return コンテンツ情報リスト
     */
    internal fun extractConditionalContentInfosToNotify(
        geofenceInfo: GeofenceInfo,
        event: GeofenceEvent): List<ContentInfo> {
        // Geofences have no contentPopupNg flag, so all their groups are always evaluated.
        return extractConditionalContentInfosToNotify(geofenceInfo.groups, event)
    }

    /**
     * ジオフェンスからコンテンツを実施すべきコンテンツ情報リストを抽出します
     * @param geofenceInfo 対象ジオフェンス
     * @param event データベースから参照するためのコンテンツイベント
     * @return コンテンツ情報リスト
     */
    internal fun extractContentInfosToNotify(
        geofenceInfo: GeofenceInfo,
        event: GeofenceEvent): List<ContentInfo> {
        // Regular contents of the geofence's groups, with the full filter chain applied.
        return extractContentInfosToNotify(geofenceInfo.groups, event)
    }

    /**
     * 対象のビーコングループリストから条件付きでコンテンツを実施すべきコンテンツ情報リストを抽出します
     *
     * @param targetBeaconGroups 対象ビーコングループリスト
     * @param geofenceEvent データベースから参照するためのコンテンツイベント
     * @return コンテンツ情報リスト
     */
    private fun extractConditionalContentInfosToNotify(
        targetBeaconGroups: List<LocalBeaconGroup>, geofenceEvent: GeofenceEvent): List<ContentInfo> {
        // Accumulates across every group; contents are added in group order, group level before
        // user groups.
        val contentInfos: MutableList<ContentInfo> = ArrayList()
        val holidayRepo = HolidayRepository.getInstance()
        // Looked up once per call, so every content in one pass sees the same holiday flag.
        val isHoliday = holidayRepo.isHoliday(LibraryUtil.getTodayDateKey())

        // Group-level contents are tagged with user group id 0; user-group contents carry that
        // user group's localId, and both carry the beacon group's id.
        targetBeaconGroups.forEach { beaconGroup ->
            //ビーコングループ直下を評価
            extractContentInfosToNotifyFromContents(
                contentInfos,
                beaconGroup.conditionalContents,
                geofenceEvent,
                isHoliday,
                beaconGroup.id,
                0L
            )

            //ビーコングループ配下のユーザーグループを評価
            beaconGroup.userGroups.forEach { userGroup ->
                extractContentInfosToNotifyFromContents(
                    contentInfos,
                    userGroup.conditionalContents,
                    geofenceEvent,
                    isHoliday,
                    beaconGroup.id,
                    userGroup.localId
                )
            }
        }

        // May be empty; duplicates reached through more than one group are kept.
        return contentInfos
    }

    /**
     * 対象のビーコングループリストからコンテンツを実施すべきコンテンツ情報リストを抽出します
     *
     * @param targetBeaconGroups 対象ビーコングループリスト
     * @param geofenceEvent データベースから参照するためのコンテンツイベント
     * @return コンテンツ情報リスト
     */
    private fun extractContentInfosToNotify(
        targetBeaconGroups: List<LocalBeaconGroup>, geofenceEvent: GeofenceEvent): List<ContentInfo> {
        // Same walk as the conditional variant but over each group's regular contents.
        val contentInfos: MutableList<ContentInfo> = ArrayList()
        val holidayRepo = HolidayRepository.getInstance()
        // Holiday flag evaluated once for today's date key and shared by all groups.
        val isHoliday = holidayRepo.isHoliday(LibraryUtil.getTodayDateKey())

        targetBeaconGroups.forEach { beaconGroup ->
            //ビーコングループ直下を評価
            extractContentInfosToNotifyFromContents(
                contentInfos,
                beaconGroup.contents,
                geofenceEvent,
                isHoliday,
                beaconGroup.id,
                0L
            )

            //ビーコングループ配下のユーザーグループを評価
            beaconGroup.userGroups.forEach { userGroup ->
                extractContentInfosToNotifyFromContents(
                    contentInfos,
                    userGroup.contents,
                    geofenceEvent,
                    isHoliday,
                    beaconGroup.id,
                    userGroup.localId
                )
            }
        }

        // Empty when no group yields a due content.
        return contentInfos
    }

    /**
     * 対象のコンテンツリストから通知すべきコンテンツ情報を抽出し、リストに追加します
     *
     * @param contentInfos 抽出したコンテンツ情報を追加するリスト
     * @param contents コンテンツエンティティリスト
     * @param geofenceEvent データベースから参照するためのコンテンツイベント
     * @param isHoliday 祝日かどうか
     * @param groupId ビーコングループID
     * @param userGroupId ユーザーグループID
     */
    private fun extractContentInfosToNotifyFromContents(
        contentInfos: MutableList<ContentInfo>,
        contents: List<Contents>,
        geofenceEvent: GeofenceEvent,
        isHoliday:Boolean ,
        groupId:Long,
        userGroupId:Long
    ) {
        // Conditions run in order and stop at the first failure: disabled flag, event code, period
        // and send settings, repeat interval, then battery level read per content. A null interval
        // counts as 0 (once only).
        contents
            .filter { content ->
                content.disabled == 0
                        && geofenceEvent.code == content.contentPopupEvent
                        && isValidContent(content, isHoliday)
                        && checkPopupInterval(content.localId, content.contentPopupInterval ?: 0)
                        && checkBatteryThreshold(content.contentBatteryThreshold)
            }
            .forEach { content ->
                    val sendSettings = content.sendSettings.map { sendSetting ->
                        ContentSendSettingInfo(
                            sendSetting.popupDay,
                            sendSetting.popupStartTime,
                            sendSetting.popupEndTime,
                            sendSetting.nopopDate,
                            sendSetting.nopopHoliday
                        )
                    }
                    // The localId becomes the ContentInfo's contentId, which later keys the
                    // last-shown time and the image cache.
                    val contentInfo = ContentInfo(
                        content.localId,
                        content.contentUrl,
                        content.contentRichUrl,
                        content.contentImageUrl,
                        content.contentTitle,
                        content.contentMessage,
                        content.contentThumbnailRect,
                        content.contentPopupInterval ?: 0,
                        content.contentPopupEvent,
                        content.contentBatteryThreshold,
                        content.contentPubFrom,
                        content.contentPubTo,
                        sendSettings,
                        groupId,
                        userGroupId,
                    )
                // Appends to the caller's list rather than returning a new one.
                contentInfos.add(contentInfo)
            }
    }



    /**
     * Enter/ExitトリガーイベントからカウントすべきコンテンツIDリストを抽出します。
     *
     * @param beaconInfo 対象ビーコン
     * @param event データベースから参照するためのコンテンツイベント
     * @return 抽出されたコンテンツを保持するID リスト
     */
    internal fun extractContentIds(
        beaconInfo: LocalTargetBeaconInfo,
        event: GeofenceEvent ): List<Long> {
        // Only the event code filters here; period, send settings, interval and battery are not
        // checked.
        val contentIds = mutableListOf<Long>()
        // NOPOPチェック
        if(beaconInfo.contentPopupNg == 0) {
            // A nonzero contentPopupNg skips every group and returns an empty list.
            for (beaconGroupInfo in beaconInfo.groups) {
                // ビーコングループ直下を評価
                beaconGroupInfo.contents
                    .filter { contentInfo -> contentInfo.contentPopupEvent == event.code }
                    .map { contentInfo -> contentInfo.localId }
                    .forEach{contentIds.add(it)}

                // ビーコングループ配下のユーザーグループを評価
                for (userGroupInfo in beaconGroupInfo.userGroups) {
                    // User-group contents follow their group's own contents in the result.
                    userGroupInfo.contents
                        .filter { contentInfo -> contentInfo.contentPopupEvent == event.code }
                        .map { contentInfo -> contentInfo.localId }
                        .forEach{contentIds.add(it)}
                }
            }
        }
        // Duplicated IDs are kept, once per group that holds them.
        return contentIds
    }


    /**
     * Enter/ExitトリガーイベントからカウントすべきコンテンツIDリストを抽出します。
     *
     * @param geofenceInfo 対象ジオフェンス
     * @param event データベースから参照するためのコンテンツイベント
     * @return 抽出されたコンテンツを保持するID リスト
     */
    internal fun extractContentIds(
        geofenceInfo: GeofenceInfo,
        event: GeofenceEvent ): List<Long> {
        // Geofence counterpart with no contentPopupNg check.
        val contentIds = mutableListOf<Long>()
        for (beaconGroupInfo in geofenceInfo.groups) {
            // ビーコングループ直下を評価
            beaconGroupInfo.contents
                .filter { contentInfo -> contentInfo.contentPopupEvent == event.code }
                .map { contentInfo -> contentInfo.localId }
                .forEach{contentIds.add(it)}

            // ビーコングループ配下のユーザーグループを評価
            for (userGroupInfo in beaconGroupInfo.userGroups) {
                userGroupInfo.contents
                    .filter { contentInfo -> contentInfo.contentPopupEvent == event.code }
                    .map { contentInfo -> contentInfo.localId }
                    .forEach{contentIds.add(it)}
            }
        }
        // Empty when no content has a matching event code.
        return contentIds
    }

    /**
     * 条件付きコンテンツのIDリストを抽出する
     *
     * @param geofenceInfo 対象ジオフェンス
     * @return 抽出されたコンテンツを保持するID リスト
     */
    internal fun extractConditionalContentIds(
        geofenceInfo: GeofenceInfo): List<Long> {
        // All conditional content IDs of the geofence, regardless of event.
        val contentIds = mutableListOf<Long>()
        for (beaconGroupInfo in geofenceInfo.groups) {
            // ビーコングループ直下を評価
            beaconGroupInfo.conditionalContents
                .map { conditionalContent -> conditionalContent.localId }
                .forEach{contentIds.add(it)}

            // ビーコングループ配下のユーザーグループを評価
            for (userGroupInfo in beaconGroupInfo.userGroups) {
                userGroupInfo.conditionalContents
                    .map { conditionalContent -> conditionalContent.localId }
                    .forEach{contentIds.add(it)}
            }
        }
        // Group-level IDs first, then user groups, duplicates kept.
        return contentIds
    }

    /**
     * Decides repeat delivery from the last-shown time written by savePopupLog: 0 means once only,
     * 1 once per calendar day, 2 no limit; any other value returns false.
     */
    private fun checkPopupInterval(contentId: Long, contentPopupInverval:Int): Boolean {

        var result = false
        // Stored in seconds; 0 is returned when the content has never been shown.
        val prevPopupTimeUnix = pref.getInt(
            String.format(POPUP_LOG_FORMAT, contentId),
            0) // 秒

        when(contentPopupInverval){

            // 1回のみ
            0 -> {
                // Once-only content passes only while no last-shown time exists.
                if(prevPopupTimeUnix == 0){
                    result = true
                }
            }

            // 1日1回
            1 -> {
                // 昨日以前に表示していたら、表示させる
                val cal1 = Calendar.getInstance().apply { timeInMillis = prevPopupTimeUnix * 1000L }
                // Both dates use the default time zone, not the Asia/Tokyo zone used by
                // isValidContent.
                val cal2 = Calendar.getInstance()
                // Passes unless day, month and year all match today. Example: never shown (0) maps
                // to the epoch, a different day, so it passes; shown earlier today fails.
                result =
                    !((cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                            (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) &&
                            (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))))
            }

            // 無制限
            2 -> {
                // No limit: every matching event notifies.
                result = true
            }
        }
        return result
    }

    /**
     * バッテリーの閾値確認処理
     *
     * @param batteryThreshold バッテリーの閾値
     * @return true:配信OK false:配信NG
     */
    private fun checkBatteryThreshold(batteryThreshold:Float):Boolean{

        // Returns true when the threshold is 0 or below (or NaN), or when a known battery level is
        // at or below the threshold.
        var result = false

        // Read on every call; a negative value is treated as "unknown".
        val batteryLevel = LibraryUtil.getBatteryLevel(context)

        // 閾値が0以下の場合はtrue
        if(!(batteryThreshold > 0)){
            result = true
        }else{
            // An unknown battery level blocks delivery when a positive threshold is set.
            if (!(batteryLevel < 0)){
                // Example: threshold 20 with level 15 passes, level 20 passes, level 30 fails.
                if(!(batteryLevel > batteryThreshold)){
                    result = true
                }
            }
        }

        return result
    }

    /**
     * コンテンツの条件を確認する
     *
     * @param content コンテンツエンティティ
     * @param isHoliday 祝日かどうか（false:祝日以外 true:祝日）
     * @return false:不一致 true:一致
     */
    internal fun isValidContent(content: Contents, isHoliday: Boolean): Boolean {

        // The publication period is checked first; contents outside it fail no matter what their
        // send settings say.
        if(!isMatchPubFromTo(content.contentPubFrom, content.contentPubTo)) return false
        // 送信設定がなければ無条件で一致
        if(content.sendSettings.isEmpty()) return true
        // Day of week, date and time of day are all taken in the Asia/Tokyo time zone.
        val nowDateTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
        val postDayOfWeek = nowDateTime.get(Calendar.DAY_OF_WEEK)
        val dateYyyymmdd = nowDateTime.let {
            String.format(
                "%04d%02d%02d",
                it.get(Calendar.YEAR),
                it.get(Calendar.MONTH) + 1,
                it.get(Calendar.DAY_OF_MONTH)
            )
        }
        val dateYyyy_mm_dd = nowDateTime.let {
            String.format(
                "%04d-%02d-%02d",
                it.get(Calendar.YEAR),
                it.get(Calendar.MONTH) + 1,
                it.get(Calendar.DAY_OF_MONTH)
            )
        }
        // Minutes since midnight: 14:30 gives 14 * 60 + 30 = 870.
        val nowTimeMin: Int = (nowDateTime.get(Calendar.HOUR_OF_DAY) * 60 + nowDateTime.get(
            Calendar.MINUTE))
        // Any one matching setting is enough; the loop returns true at the first setting passing
        // all checks.
        for (sendSettings in content.sendSettings) {
            if (!isMatchPopupDay(postDayOfWeek, sendSettings.popupDay)) continue
            val timeStartMin =
                LibraryUtil.parseTimeToMinutes(sendSettings.popupStartTime)
            val timeEndMin =
                LibraryUtil.parseTimeToMinutes(sendSettings.popupEndTime)
            // Both bounds are inclusive: with 600 and 1080 from parseTimeToMinutes, 870 passes and
            // 1081 does not.
            if(nowTimeMin < timeStartMin || nowTimeMin > timeEndMin) continue
            // 祝日
            if(sendSettings.nopopHoliday == 1 && isHoliday) continue
            // Excluded dates are compared in yyyy-MM-dd form.
            if(isMatchNopopDate(dateYyyy_mm_dd, sendSettings.nopopDate)) continue
            return true
        }

        // Reached when settings exist but none matches right now.
        return false
    }

    /**
     * 指定された曜日が配信曜日に含まれているか
     *
     * @param dow 曜日（Calendar.DAY_OF_WEEK）
     * @param popupDayList 配信曜日文字列(";"区切り)
     * @return 含まれている：true
     */
    private fun isMatchPopupDay( dow:Int, popupDayList:String):Boolean {
        // The day tokens must match exactly; "Mon;Wed" matches Monday and Wednesday, while " Wed"
        // or "wed" would not.
        val popupDay = popupDayList.split(";")
        // Maps Calendar constants to three-letter English names; an unknown value becomes "",
        // which matches only an empty token.
        val postDayOfWeek = when(dow) {
            Calendar.MONDAY -> "Mon"
            Calendar.TUESDAY -> "Tue"
            Calendar.WEDNESDAY -> "Wed"
            Calendar.THURSDAY -> "Thu"
            Calendar.FRIDAY -> "Fri"
            Calendar.SATURDAY -> "Sat"
            Calendar.SUNDAY -> "Sun"
            else -> ""
        }
        return popupDay.contains(postDayOfWeek)
    }


    /**
     * 指定された日付が配信除外日に設定されているか
     *
     * @param dateYyyy_mm_dd 日付文字列(yyyy-MM-dd)
     * @param nopopDate 配信除外日文字列(";"区切り)
     * @return true:設定されている false:設定されていない
     */
    private fun isMatchNopopDate(dateYyyy_mm_dd: String, nopopDate:String):Boolean {
        // Exact match of split tokens: "2000-01-02;2000-01-03" excludes only those two days.
        return nopopDate.split(";").contains(dateYyyy_mm_dd)
    }

    /**
     * 現在日時がコンテンツ配信期間内であるか
     *
     * @param pubFrom 配信開始日時
     * @param pubTo 配信終了日時
     * @return true:コンテンツ配信期間内
     *         false:配信期間外
     */
    private fun isMatchPubFromTo(pubFrom:String, pubTo:String):Boolean {
        // Compared below with epoch milliseconds from the parsed dates.
        val nowDate = Clock.now()
        // 日時フォーマットの定義
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Required because the pattern reads 'Z' as a literal letter, not as a zone; without UTC
        // the text would be read as local time.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val pubFromVal :Long
        val pubToVal :Long
        // pubFromの処理
        try{
            // An empty string leaves the bound at 0; text not matching the pattern throws and the
            // content fails.
            val pubFromDate  = if (pubFrom.isNotEmpty()) sdf.parse(pubFrom) else null
            pubFromVal = pubFromDate?.time ?: 0L
        }catch (e: Exception){
            // A badly formed start date makes the content fail rather than be treated as
            // open-ended.
            return false
        }
        // pubToの処理
        try{
            val pubToDate = if (pubTo.isNotEmpty())sdf.parse(pubTo) else null
            // An empty end also becomes 0, which the final check treats as "no end".
            pubToVal = pubToDate?.time ?: 0L
        }catch (e: Exception){
            return false
        }

        // Both ends are inclusive; pubFrom 0 always passes the lower bound, pubTo 0 removes the
        // upper bound.
        return nowDate >= pubFromVal &&
                (pubToVal == 0L || nowDate <= pubToVal)
    }

    /**
     * コンテンツログの登録
     *
     * @param logCategory ログの種類
     * @param contentsId コンテンツID
     * @param beaconId ビーコンID
     * @param groupId ビーコングループID
     * @param userGroupId ユーザーグループID
     */
    private fun registerContentLog(
        logCategory: LogCategory,
        contentsId: Long,
        beaconId: Long,
        groupId: Long,
        userGroupId: Long) {
        // 最新のユーザーステータスの取得
        val ret = UserStatusStore.getInstance().load()
        // Time of the last location fix in the stored user status, used to measure how old the
        // logged position is.
        val lastDetectedTime = ret.locationTime

        val diff = System.currentTimeMillis() - lastDetectedTime
        // Age of the location fix in whole seconds: 90,500 ms gives 90.
        val timeLag = diff / 1000

        // Battery level at logging time, stored with the log entry.
        val batteryLevel = LibraryUtil.getBatteryLevel(context)
        //DBの書き込み
        val database = BeaconDatabase.getInstance()
        // 現在日時
        val now = System.currentTimeMillis()
        // Unix時間（秒）にする場合－＞1000で割って整数化
        val now_u = now / 1000
        // 位置情報の取得
        val lat = ret.lastLat
        // Position fields are copied from the same status snapshot as locationTime, so they
        // describe the same fix.
        val lng = ret.lastLon
        val altitude = ret.lastAlt
        val accuracyHorizontal = ret.lastAccuracy
        val accuracyVertical = ret.lastVerticalAccuracy

        // 直近1分以内に同じログが登録されているなら、処理を終了する。
        val calendar = Calendar.getInstance()
        // Defines the one-minute window used for duplicate detection.
        calendar.add(Calendar.MINUTE, -1)
        // In seconds to match detectedTime; at now_u 1,000,000 the window starts at 999,940.
        val checkTime = (calendar.timeInMillis).div(1000)

        // Counts logs with the same category, content, beacon, group and user group recorded since
        // checkTime.
        val whereNumber = database.countDuplicateContentLog(
            contentsId = contentsId,
            beaconId = beaconId,
            groupId = groupId,
            userGroupId = userGroupId,
            logCategory = logCategory.code,
            checkTime = checkTime
        )

        // A repeat within a minute is dropped, so a PUSH or VIEW for the same content and beacon
        // is logged at most once per minute.
        if(whereNumber > 0) return
        // Written synchronously on the calling thread; callers in this class invoke it from the IO
        // scope.
        database.saveContentsLog(
            ContentsLog(
                logCategory = logCategory.code,
                contentsId = contentsId,
                beaconId = beaconId,
                groupId = groupId,
                userGroupId = userGroupId,
                detectedTime = now_u,
                latitude = lat,
                longitude = lng,
                altitude = altitude,
                accuracyHorizontal = accuracyHorizontal,
                accuracyVertical = accuracyVertical,
                timeLag = timeLag,
                batteryLevel = batteryLevel,
            )
        )
    }
}
