/*
 * Keeps the app's user settings as Kotpref-delegated properties on a single object, so each read
 * or write goes to the model's SharedPreferences rather than to a field. Defaults come from
 * literals or, for map search, history expiry and throughput cool time, from integer resources
 * read through the model's context, so Kotpref must have a context before the object is first
 * accessed. Some values are declared val, so this object can read them but not set them.
 * agreementDateCompact is computed on every read: it parses agreementDate with parseDate and
 * reformats it as yyyyMMdd, giving null when the stored date is absent or unparseable.
 */
package com.fenletia.jfw2.model

import com.fenletia.jw2.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.chibatching.kotpref.KotprefModel

/**
 * ユーザー設定値
 */
object UserSettings: KotprefModel()
{
    /** 最終更新日 */
    var lastUpdateDate by nullableStringPref()

    /** アプリインストール日 */
    var installDate by nullableStringPref()

    /** アプリ登録時間 */
    val registrationTime by nullableStringPref()

    /** すべて通知する設定 */
    var isCheckedNotifyAnything by booleanPref(true)

    /** 通信時に通知する設定 */
    val isCheckedNotifyWhenCommunicated by booleanPref(true)

    /** 通信失敗時に通知する設定 */
    val isCheckedNotifyWhenCommunicationFailed by booleanPref(true)

    /** 位置情報許可をリクエストするかどうか */
    var considerLocationPermissionRequest by booleanPref(true)

    /**
     * サーバーJSON内URL
     */
    var hikariSTPollJsonUrl  by nullableStringPref()

    /** 認証成否判定のhtml */
    var checkHtmlUrl         by nullableStringPref()

    /** 認証成否判定のhtml */
    var judgeHtmlUrl         by nullableStringPref()

    /** MAP検索 短期間 */
    var mapSearchShort       by intPref(context.resources.getInteger(R.integer.map_search_short))

    /** MAP検索 長期間 */
    var mapSearchLong        by intPref(context.resources.getInteger(R.integer.map_search_long))

    /** MAP検索 回数 */
    var mapSearchLimit       by intPref(context.resources.getInteger(R.integer.map_search_limit))

    /** 接続履歴の有効期限(日)                               */ var bssidActiveDay by intPref(context.resources.getInteger(R.integer.bssid_active_day))
    /** 全SSID接続情報リセットフラグ                         */ var bssidResetFlg  by booleanPref(false)

    /** 記録終了時間                                         */ var locationLogEndTime      by intPref(9999)
    /** 記録間隔                                             */ var locationLogInterval     by intPref(30)
    /** 記録終了日付                                         */ var locationLogEndDate      by nullableStringPref()

    /** 応援動画の表示開始時点 */  var supportMovieStartDate  by nullableStringPref()
    /** 応援動画の表示終了時点 */  var supportMovieEndDate    by nullableStringPref()
    /** 応援動画の表示ポップアップ情報 */
    var supportMoviePopupInfo  by booleanPref(true)

    /** レビューダイアログの表示フラグ  */ var needOpenReviewDialog by booleanPref(true)

    /** 最終利用バージョン */
    var currentAppVersion      by stringPref("0.0.0")

    /** 規約更新ダイアログ表示フラグ */
    var shouldShowTermUpdateDialog by booleanPref(false)

    /** スループット計測のクールタイム  */
    var throughputCoolTime     by intPref(context.resources.getInteger(R.integer.throughput_cool_time))

    /** 規約同意日(yyyyMMdd形式) */
    val agreementDateCompact: String? get() = agreementDate?.let { parseDate(it) }?.let { SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(it) }

    /** 規約同意日 */
    var agreementDate         by nullableStringPref()

    /** 専用SSID初期サジェストのバージョン       */ var privateSsidInitialSuggestionVersion by nullableStringPref()

    /** 初回接続フラグ */
    var firstConnect:  Boolean by booleanPref(false)
    /** 再登録状態 */
    var reRegistration by intPref(0)

    /** "yyyy/MM/dd HH:mm:ss" 形式の日時を解析する。空文字や解析失敗時は null */
    private fun parseDate(text: String): Date? {
        // An empty stored string returns null before any formatter is built, so it behaves like a
        // missing date.
        if (text.isEmpty()) return null
        // Any exception, including ParseException for text not matching the pattern, becomes null,
        // so agreementDateCompact does not throw on bad stored data.
        return try {
            // A new SimpleDateFormat is built per call, so no formatter instance is shared between
            // callers. The format is lenient by default, so a month of 13 rolls over into the next
            // year instead of failing.
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(text)
        } catch (e: Exception) {
            null
        }
    }
}
