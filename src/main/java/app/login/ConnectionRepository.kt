/*
 * Runs the network steps of a login connection over two Retrofit clients and a raw OkHttpClient,
 * and turns each response into a result through a mapper that receives this repository. Request
 * URLs come from UserSettings when set, and otherwise from string resources read once at
 * construction. Each step returns a cold Single, so no request is sent until it is subscribed.
 * Only sendRequest does work before that, by checking the connected SSID.
 */
package app.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.api.error.SsidMismatchException
import app.config.DeviceInfo
import app.connection.api.ConnectionStartRawService
import app.connection.api.HikariConnectionService
import request.HikariRequestEnvelope as ParamEnvelope
import request.RequestEnvelope
import app.http.toSingle
import com.fenletia.jfw2.api.connection.ConnectionStartRequestParams
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.util.getConnectedSsid
import com.fenletia.jw2.R
import io.reactivex.Single
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import wifi.ConnectedSsid

class ConnectionRepository(
    context: Context,
    dailyStringRetrofit: Retrofit,
    dailyHashRetrofit: Retrofit,
    val client: OkHttpClient,
    private val wifiManager: WifiManager,
    private val connectivityManager: ConnectivityManager,
    val endpoint: DeviceInfo
) : ApConnectService {

    internal val userSettings = UserSettings
    internal var stPollUrl = context.getString(R.string.hikari_st_poll_url)
    private var connectionCheckUrlString = context.getString(R.string.internet_connection_check_url)
    /**
     * Raw start calls go through the Retrofit built from dailyHashRetrofit, and every other
     * Retrofit call uses hikariApi from dailyStringRetrofit.
     */
    private val connectionApi: ConnectionStartRawService = dailyHashRetrofit.create(ConnectionStartRawService::class.java)
    internal val hikariApi = dailyStringRetrofit.create(HikariConnectionService::class.java)

    override fun authenticate(
        ssid: String,
        bbId: Long,
        uuid: String,
        loginId: String,
        password: String,
        remoteAddress: String,
        endPointUrl: String,
        url: String
    ): Single<*> {
        // bbId is sent as a decimal string; application and api_version keep their defaults.
        val requestParam = ConnectionStartRequestParams(ssid, bssid = bbId.toString(), uuid = uuid, loginId = loginId, password = password, remoteAddress = remoteAddress)
        val envelope = RequestEnvelope(requestParam)
        val rawResult = connectionApi.startConnectionRaw(url, envelope)
        // Each raw response is handed to GigarakuLoginParser along with this repository and the
        // same url that was requested.
        return rawResult.map(GigarakuLoginParser(this, url))
    }

    /**
     * ログインURLにフォームをPostする
     */
    override fun registerDevice(
        loginUrl: String,
        radiusUser: String,
        cleartextPasswprd: String,
        loginCompleteURL: String
    ): Single<*> {
        // The RADIUS user is sent as email, and loginCompleteURL as success_url, in form-encoded
        // fields.
        val postBody = FormBody.Builder().let {
            it.add("email", radiusUser)
            it.add("password", cleartextPasswprd)
            it.add("success_url", loginCompleteURL)
            it.build()
        }
        val request = Request.Builder()
            .addHeader("ContentType", "application/x-www-form-urlencoded")
            .url(loginUrl)
            .post(postBody)
            .build()
        // A failed call is not passed on as an error: onErrorReturn turns it into a value from
        // ErrorCodeMapper, so subscribers get a success even when the POST fails.
        return client.newCall(request)
            .toSingle()
            .map(GigarakuResponseCodeMapper(this, loginUrl))
            .onErrorReturn(ErrorCodeMapper(loginUrl, this, 0))
    }


    /**
     * 接続中のSSIDを確認してから接続確認URLにリクエストを飛ばす
     */
    override fun sendRequest(connectedSSID: ConnectedSsid): Single<*> {
        // A checkHtmlUrl stored in UserSettings overrides the resource URL, and the chosen URL is
        // also passed to both mappers below.
        var nextUrl: String = userSettings.checkHtmlUrl ?: connectionCheckUrlString
        val request = Request.Builder()
            .url(nextUrl)
            .get()
            .build()
        //接続中のSSIDを取得し、ダブルクォートを除く
        val ssid = getConnectedSsid(wifiManager, connectivityManager).replace("\"", "", true)
        // This check runs when sendRequest is called, not on subscribe, so a mismatch throws
        // SsidMismatchException straight to the caller instead of through the Single. For example,
        // a connected name of "Home" with quotes becomes Home and matches a ConnectedSsid of Home.
        if(ssid != connectedSSID.ssid) {
            throw SsidMismatchException(connectedSSID.ssid, ssid)
        }

        return client.newCall(request)
            .toSingle()
            .map(LoginUrlParser(this, nextUrl))
            .onErrorReturn(UrlErrorMapper3(this, nextUrl))

    }

    override fun fetchEndpoint(
        ssid: String,
        bbId: Long,
        uuid: String,
        address: String?,
        ap1: String?,
        remoteAddress: String,
        endPointUrl: String
    ): Single<*> {
        // A null address or ap1 is sent as an empty string rather than null.
        val requestParam = ConnectionStartRequestParams(ssid, bssid = bbId.toString(), uuid = uuid, loginId = address.orEmpty(), password = ap1.orEmpty(), remoteAddress = remoteAddress)
        val envelope = ParamEnvelope(requestParam)
        // Unlike the other starts, this one wraps the params in HikariRequestEnvelope and calls
        // startHikariConnection. After ConnectionStartMapper, flatMap hands the mapped value to
        // StatusPollFlow, and the Single that StatusPollFlow returns becomes the result.
        return hikariApi.startHikariConnection(endPointUrl, envelope)
            .map(ConnectionStartMapper)
            .flatMap(StatusPollFlow(this))
    }

    override fun fetchDispatcher(
        ssid: String,
        bbid: Long,
        uuid: String,
        token: String?,
        id: String?,
        remoteAddress: String,
        endPointUrl: String
    ) : Single<*> {
        val requestParam = ConnectionStartRequestParams(ssid, bssid = bbid.toString(), uuid = uuid, loginId = token.orEmpty(), password = id.orEmpty(), remoteAddress = remoteAddress)
        val envelope = RequestEnvelope(requestParam)
        return hikariApi.startConnection(endPointUrl, envelope)
            .map(EnvelopeResultMapper(this, endPointUrl))
    }

    override fun fetchPage(taskId: String): Single<APIResponseType> {
        // A poll URL from UserSettings overrides stPollUrl. PollStartMapper throws on an error
        // code, so failures reach subscribers as Single errors.
        val url = userSettings.hikariSTPollJsonUrl ?: stPollUrl
        val request = hikariApi.pollConnectionStatus(url, taskId)
        return request.map(PollStartMapper(this))
    }
}
