package auth.result

import app.wifi.AccessPointInfo

/**
 * 認証結果
 */
data class AuthenticationResult(

    /**
     * 成功可否
     */
    val result: Boolean,

    /**
     * APIからの認証結果か
     */
    val isUseAuthenticateAPI: Boolean,

    /**
     * APIのステータス
     */
    val apiStatus: String?,

    /**
     * SSID設定
     */
    val ssidMaster: AccessPointInfo?,

    /**
     * リダイレクト先
     */
    val redirectUrl: String,

    /**
     * 認証結果を無視するかどうか
     */
    val shouldIgnoreResult: Boolean,
)
