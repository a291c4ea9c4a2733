package app.login

import io.reactivex.Single

import wifi.ConnectedSsid
/**
 * Return types are star-projected, so callers cast the results themselves. Each request method
 * takes the target URL as its first argument, except getAuthAcceptedList, which works from the
 * connected network.
 */
internal interface CloudApService {
    /**
     * 認証要求
     *
     * @param [urlString] リクエストURL
     * @param [ts] タイムスタンプ
     * @param [token] トークン
     * @param [sid] 認証SID
     * @param [userId] 認証ID
     * @param [bssid] BSSID
     * @param [apName] アクセスポイント名
     * @param [ssid] SSID
     */
    fun requestAuth(
        urlString: String,
        ts: Long,
        token: String,
        sid: String,
        userId: String,
        bssid: String,
        apName: String,
        ssid: String
    ): Single<*>

    /***
     * DB共有デバイス登録
     *
     * @param [urlString] リクエストURL
     * @param [deviceToken] デバイストークン
     * @param [secret] シークレットデータ
     * @param [appliUid] アプリUID
     */
    fun postRegisterDevice(
        urlString: String,
        deviceToken: String,
        secret: String,
        appliUid: String
    ): Single<*>

    /**
     * 認証受付済み一覧要求
     *
     * @param connectedSSID 接続ネットワーク
     */
    fun getAuthAcceptedList(connectedSSID: ConnectedSsid): Single<*>

    /**
     * ENDPOINT URL取得
     *
     * @param [urlString] リクエストURL
     * @param [ts] タイムスタンプ
     * @param [token] トークン
     * @param [userId] ユーザID
     * @param [bssid] BSSID
     * @param [apName] アクセスポイント名
     * @param [ssid] SSID
     */
    fun getEndpointUrl(
        urlString: String,
        ts: Long,
        token: String,
        userId: String,
        bssid: String,
        apName: String,
        ssid: String
    ): Single<*>

    /**
     * Takes the same arguments as getEndpointUrl (a mapped rather than a flat-mapped Single). Keep both
     * parameter lists in step when changing either one.
     */
    fun fetchEndpoint(
        urlString: String,
        ts: Long,
        token: String,
        userId: String,
        bssid: String,
        apName: String,
        ssid: String
    ): Single<*>

    /**
     * D-Link dispatcherページ取得
     *
     * @param [endPointUrl] DISPATCHER URL
     */
    fun getDLinkDispatcherPage(endPointUrl: String): Single<*>

}
