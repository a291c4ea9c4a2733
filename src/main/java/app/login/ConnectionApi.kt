/*
 * Declares the calls of a login connection flow: an internet check, a RADIUS sign-in with a
 * cookie, OAuth endpoint redirects, starting a connection, login, disconnecting, and fetching
 * status or tokens. Every call returns an RxJava Single, so nothing runs until a caller
 * subscribes. Most results are an untyped Single<*>, which callers must cast. The fetch calls
 * return an APIResponseType, paired with a string where a second value may come back.
 */
package app.login

import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import com.fenletia.jfw2.repository.authhistory.CloudAPSessionJson
import io.reactivex.Single

interface ConnectionApi {
    fun checkInternet(checkHtmlUrl: String): Single<*>

    fun loginRadius(signInRadiusUrl: String, cookie: String): Single<*>

    fun redirectToEndpoint(startOauthRedirectUrl: String, authentication: DLinkEndPointUrlParam): Single<*>

    fun startConnection(
        cloudAPEndpointJson: CloudAPEndpointJson,
        ssid: String,
        bssid: Long,
        sessionid: String,
        cameraid: String,
        language: String,
        deviceIp: String
    ): Single<*>

    fun startRedirect(redirect: CloudAPSessionJson.Redirect?, startOauthRedirectUrl: DLinkEndPointUrlParam): Single<*>

    fun login(registerUrl: String, authentication: String, register: String): Single<*>

    fun disconnect(id_token: String, covenantUrl: String): Single<*>

    fun fetchApiResponse(internet: String, bbId: String): Single<APIResponseType>

    /**
     * The String half of the pair is nullable, so callers must handle a response that carries a
     * status but no value.
     */
    fun fetchStatusAndValue(session_id: String): Single<Pair<APIResponseType, String?>>

    fun fetchTokenWithCredentials(
        url: String,
        loginId: String,
        password: String,
        remoteAddress: String
    ): Single<Pair<APIResponseType, String?>>
}
