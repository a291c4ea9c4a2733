package app.login

import com.fenletia.jfw2.api.error.APIResponseType
import io.reactivex.Single
import wifi.ConnectedSsid

/**
 * The login calls of the Wi-Fi auth presenter's session repository, as ConnectionRepository
 * implements them.
 */
interface ApConnectService {
    fun authenticate(
        ssid: String,
        bbId: Long,
        uuid: String,
        loginId: String,
        password: String,
        remoteAddress: String,
        endPointUrl: String,
        url: String
    ): Single<*>

    fun registerDevice(loginUrl: String, radiusUser: String, cleartextPasswprd: String, loginCompleteURL: String): Single<*>

    fun sendRequest(connectedSSID: ConnectedSsid): Single<*>

    fun fetchEndpoint(
        ssid: String,
        bbId: Long,
        uuid: String,
        address: String?,
        ap1: String?,
        remoteAddress: String,
        endPointUrl: String
    ): Single<*>

    fun fetchDispatcher(
        ssid: String,
        bbid: Long,
        uuid: String,
        token: String?,
        id: String?,
        remoteAddress: String,
        endPointUrl: String
    ): Single<*>

    fun fetchPage(taskId: String): Single<APIResponseType>

    /** The station login start as the auth presenter's steps name it. */
    fun login(ssid: String, bbId: Long, uuid: String, address: String?, ap1: String?, remoteAddress: String, endPointUrl: String) =
        fetchEndpoint(ssid, bbId, uuid, address, ap1, remoteAddress, endPointUrl)

    /** The station login status as the auth presenter's steps name it. */
    fun fetchSessionStatus(taskId: String) = fetchPage(taskId)
}
