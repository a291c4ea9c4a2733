package com.fenletia.jfw2.model

import com.fenletia.jw2.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import y2.c_2

import z2.e_2

/**
 * ユーザー設定値
 */
object UserSettings: c_2(0)
{
    /** 最終更新日 */
    val lastUpdateDate by c_2.d(this)

    /** アプリインストール日 */
    val installDate by c_2.d(this)

    /** アプリ登録時間 */
    val registrationTime by c_2.d(this)

    /** すべて通知する設定 */
    var isCheckedNotifyAnything by c_2.a(this, true)

    /** 通信時に通知する設定 */
    val isCheckedNotifyWhenCommunicated by c_2.a(this, true)

    /** 通信失敗時に通知する設定 */
    val isCheckedNotifyWhenCommunicationFailed by c_2.a(this, true)

    /** 位置情報許可をリクエストするかどうか */
    var considerLocationPermissionRequest by c_2.a(this, true)

    /**
     * サーバーJSON内URL
     */
    val hikariSTPollJsonUrl  by c_2.d(this)

    /** 認証成否判定のhtml */
    val checkHtmlUrl         by c_2.d(this)

    /** 認証成否判定のhtml */
    val judgeHtmlUrl         by c_2.d(this)

    /** MAP検索 短期間 */
    val mapSearchShort       by c_2.c(this, b().resources.getInteger(R.integer.map_search_short))

    /** MAP検索 長期間 */
    val mapSearchLong        by c_2.c(this, b().resources.getInteger(R.integer.map_search_long))

    /** MAP検索 回数 */
    val mapSearchLimit       by c_2.c(this, b().resources.getInteger(R.integer.map_search_limit))

    /** 接続履歴の有効期限(日)                               */ val bssidActiveDay by c_2.c(this, b().resources.getInteger(R.integer.bssid_active_day))
    /** 全SSID接続情報リセットフラグ                         */ var bssidResetFlg  by c_2.a(this, false)

    /** 記録終了時間                                         */ val locationLogEndTime      by c_2.c(this, 9999)
    /** 記録間隔                                             */ val locationLogInterval     by c_2.c(this, 30)
    /** 記録終了日付                                         */ var locationLogEndDate      by c_2.d(this)

    /** 応援動画の表示開始時点 */  val supportMovieStartDate  by c_2.d(this)
    /** 応援動画の表示終了時点 */  val supportMovieEndDate    by c_2.d(this)
    /** 応援動画の表示ポップアップ情報 */
    val supportMoviePopupInfo  by c_2.d(this)

    /** レビューダイアログの表示フラグ  */ val isNeedOpenReviewDialog by c_2.a(this, true)

    /** 最終利用バージョン */
    val currentAppVersion      by e_2("0.0.0", null, false)

    /** 規約更新ダイアログ表示フラグ */
    val shouldShowTermUpdateDialog by c_2.a(this, false)

    /** スループット計測のクールタイム  */
    val throughputCoolTime     by c_2.c(this, b().resources.getInteger(R.integer.throughput_cool_time))

    /** 規約同意日(yyyyMMdd形式) */
    val agreementDateCompact: String? get() = agreementDate?.let { parseDate(it) }?.let { SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(it) }

    /** 規約同意日 */
    val agreementDate         by c_2.d(this)

    /** 専用SSID初期サジェストのバージョン       */ val privateSsidInitialSuggestionVersion by c_2.d(this)

    /** 初回接続フラグ */
    var isFirstConnect:  Boolean by c_2.a(this, false)
    /** 再登録状態 */
    var isReRegistration by c_2.c(this, 0)

    /** "yyyy/MM/dd HH:mm:ss" 形式の日時を解析する。空文字や解析失敗時は null */
    private fun parseDate(text: String): Date? {
        // An empty stored value means no date. It returns null here instead of going through a
        // parse failure, and agreementDateCompact then also yields null.
        if (text.isEmpty()) return null
        return try {
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
            // Parsing is lenient by default, so out-of-range fields such as month 13 roll over
            // instead of failing. Text after the seconds field is ignored. The time part is later
            // dropped when formatting as yyyyMMdd.
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(text)
        } catch (e: Exception) {
            // Any failure, including a ParseException on text not matching the pattern, becomes
            // null, so agreementDateCompact never throws for a malformed stored value.
            null
        }
    }
}
