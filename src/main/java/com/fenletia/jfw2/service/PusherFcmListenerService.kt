/*
 * Receives Firebase Cloud Messaging messages and refreshed registration tokens for the app.
 * onMessageReceived sends beacon messages down one path, where the JSON's notification_type picks
 * content registration or wakeup, and copies every other message's data into a Bundle for the
 * injected notifier. onNewToken hands each new token first to the Pusher client, then to
 * BbManager, then to Adjust. The notifier is only usable after onCreate has run injection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletia.jfw2.service

import android.os.Bundle
import beacon.WakeupController
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solvania.pusher.PusherException
import com.fenletia.jfw2.notification.Notifier
import dagger.android.AndroidInjection
import javax.inject.Inject
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager
import org.json.JSONObject
import logging.Logger as PusherLogger
import pusher.PusherUtils
import pusher.TokenChainTask
import network.Request

/**
 ※プッシュ通知付与（JFWアプリ向け）
 リモート通知のサービス
 */
class PusherFcmListenerService : FirebaseMessagingService() {

    /**
     * Populated by AndroidInjection.inject in onCreate; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var notifier: Notifier

    /**
     * FCMから来るすべてのメッセージを処理するメソッド
     *  ・FCMのdataを見て（valnerio:キーが存在するか）ビーコンクライアント（BbManager）に届いた通知なのかを判断
     * @param messageRemote 通知
     */
    override fun onMessageReceived(messageRemote: RemoteMessage) {

        // ★Step1 通知を受領してFCMの通知かビーコンバンクからの通知かを判別する
        val bbManager = BbManager.getInstance(applicationContext)

        // Any message whose data carries a "valnerio" key is handled as a beacon message; every
        // other message goes to the app notifier.
        if(messageRemote.data["valnerio"] != null){
            /**
             * ビーコンバンクの通知の場合
             */
            messageRemote.data?.let { data ->
                data["valnerio"]?.let { valnerioData ->
                    val notificationType = try {
                        // Invalid JSON throws here and is caught below, so notificationType
                        // becomes an empty string.
                        val valnerioJson = JSONObject(valnerioData)
                        if (valnerioJson.has("notification_type")) {
                            valnerioJson.getString("notification_type")
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        // The caught error only reaches the no-op debugLog, so a malformed payload
                        // is dropped without any trace.
                        debugLog("JSONパースエラー json:$valnerioData e:$e")
                        ""
                    }
                    // Any other value, including the empty string from a missing key or a parse
                    // failure, matches no branch and the message is ignored.
                    when (notificationType) {
                        "content" -> {
                            // コンテンツ通知をビーコンバンクの通知管理に登録する
                            BbNotificationManager.getInstance(bbManager.context)
                                .registerRemotePushContentNotification(valnerioData)
                        }
                        "wakeup" -> {
                            // wakeup通知を処理する
                            WakeupController.getInstance(bbManager.context).wakeUp()
                        }
                    }
                }
            }

        }else{
            /**
             * FCMの通知の場合
             */
            // ★Step2 FCMの通知処理
            //Step3.FCM通知処理：コンテンツ表示の依頼
            val data = messageRemote.data
            // Every data entry is copied as a string extra, so the notifier receives the whole
            // payload alongside the title and body.
            val bundle = Bundle(data.size)
            for (entry in data.entries) {
                bundle.putString(entry.key, entry.value)
            }
            // A missing title or body becomes an empty string rather than null.
            val title = bundle.getString("title", "")
            val body = bundle.getString("body", "")
            // The request code is the hash of push_id; with no push_id it is "".hashCode(), which
            // is 0, so all such messages share code 0, and repeated push_id values also share a
            // code.
            val requestCode = bundle.getString("push_id", "").hashCode()
            notifier.norleMexTitleAndBodyNotification(
                title = title,
                body = body,
                bundle = bundle,
                requestCode = requestCode,
            )
        }



    }

    /**
     * 新しい FCM/Pusher トークンを受信したときに実行されるメソッド。
     * トークンは、Pusher、BbManager、Adjust にそれぞれ送信される。
     *
     * @param token 新しく生成された FCM/Pusher トークン
     */
    override fun onNewToken(token: String) {

        // Pusherにトークンを送信
        val client = PusherUtils.getClient()

        // 利用可能なパラメータを取得
        val params = client.requestParams
        // トークン送信を担当するタスクを作成
        val task = TokenChainTask(client, token)

        // リクエストオブジェクトの初期化
        var request: Request? = null
        // If building fails, the task is told of the error through onMessage and request stays
        // null, so nothing is enqueued; BbManager and Adjust still receive the token below.
        try {
            // トークンとともにパラメータを使用してリクエストJSONを構築
            request = params.registerDevice(token)
        } catch (e: PusherException) {
            // JSONの構築に失敗した場合、ログを記録してエラー通知
            PusherLogger.log(e, "json building error")
            // タスクにエラーを通知
            task.onMessage(e)
        }

        // リクエストが構築できていれば送信を開始
        if (request != null) {
            // デバイスのトークン登録リクエストを送信
            params.enqueue(request, task)
        }

        val bbManager = BbManager.getInstance(applicationContext)
        // デバイストークンを登録
        // 新しいトークンをログに記録（デバッグ用）
        debugLog("registerFcmToken() new token -> $token")

        // ビーコンクライアント（BbManager）にもトークンを受け渡す
        bbManager.registerDeviceToken(token)

        // Adjustにトークンを送信
        Adjust.setPushToken(token, applicationContext);

    }


    override fun onCreate() {
        super.onCreate()
        // Injection runs after super.onCreate and before any callback can reach the lateinit
        // notifier.
        AndroidInjection.inject(this)
    }

}

// デバッグ用のログ出力（何も出力しない）
private fun debugLog(text: String) {
}
