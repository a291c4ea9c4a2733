/*
 * Holds one connection-history entry: the authentication time, the SSID and its master ID, an icon
 * URL, the auto-connect state, a nullable date and a count flag.
 */
package app.history

import java.util.Date

data class ConnectionHistory(
        // 認証日時
        val authDateTime: Date,

        // SSID
        val ssid: String,

        // SSIDマスタID
        val ssidMasterID: Int,

        // 接続履歴アイコンディレクトリ
        val iconUrl: String,

        // 自動接続状態
        val autoConnectionStatus: Boolean,

        val supportMovieWatchDate: Date?,

        val countOver: Boolean
)
