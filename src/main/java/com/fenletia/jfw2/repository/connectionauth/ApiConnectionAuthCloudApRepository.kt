package com.fenletia.jfw2.repository.connectionauth

import android.content.Context
import app.config.DeviceInfo
import app.http.toSingle
import app.login.CloudApSessionParser
import app.login.ConnectionApi
import app.login.DispatcherJsonParser
import app.login.EndpointJsonParser
import app.login.ErrorMapper
import app.login.ProcessStatusParser
import app.login.RedirectErrorMapper
import app.login.RedirectUrlExtractor
import app.login.RedirectUrlResolver
import app.login.SuccessResponseChecker
import app.login.TokenResponseMapper
import app.login.UrlErrorMapper
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import com.fenletia.jfw2.repository.authhistory.CloudAPSessionJson
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The cloud-AP login (Wi-Fi Cloud 3.0 behind a D-Link portal) over HTTP: the cloud AP's endpoint
 * list, the member's token and the session started with it, the D-Link dispatcher and the
 * access point's redirects, its RADIUS login, process status and captive "pass". Replies are read by
 * the app.login parsers; errors carry the URL and this device's info ([errorContext]).
 */
class ApiConnectionAuthCloudApRepository(
    val context: Context,
    retrofit: Retrofit,
    val httpClient: OkHttpClient,
    private val redirectClient: OkHttpClient,
    val endpoint: DeviceInfo
) : ConnectionApi {

    /** The cloud AP's token call; its reply stays a raw Response for TokenResponseMapper. */
    interface TokenService {
        @FormUrlEncoded
        @POST
        fun token(
            @Url url: String,
            @Field("app_id") appId: String,
            @Field("login_id") loginId: String,
            @Field("password") password: String
        ): Single<Response<ResponseBody?>>
    }

    private val tokenService = retrofit.create(TokenService::class.java)

    val errorContext: DeviceInfo get() = endpoint

    private fun get(url: String) = httpClient.newCall(Request.Builder().url(url).get().build()).toSingle()

    private fun post(url: String, fields: Map<String, String?>, client: OkHttpClient = httpClient) =
        client.newCall(Request.Builder().url(url).post(FormBody.Builder().apply {
            fields.forEach { (name, value) -> if (value != null) add(name, value) }
        }.build()).build()).toSingle()

    override fun checkInternet(checkHtmlUrl: String): Single<*> =
        get(checkHtmlUrl).map(EndpointJsonParser::invoke).onErrorReturn(UrlErrorMapper(this, checkHtmlUrl))

    /** The access point's login URL, which also answers its process status. */
    private var processUrl = ""

    override fun loginRadius(signInRadiusUrl: String, cookie: String): Single<*> =
        Single.just(signInRadiusUrl).doOnSuccess { processUrl = it }.flatMap { post(signInRadiusUrl, mapOf("tid" to cookie)) }.map(SuccessResponseChecker::invoke)
            .map<Any> { cookie }.onErrorReturn(RedirectErrorMapper(this, signInRadiusUrl))

    override fun redirectToEndpoint(startOauthRedirectUrl: String, authentication: DLinkEndPointUrlParam): Single<*> =
        resolveRedirectUrl(startOauthRedirectUrl, authentication)

    override fun startConnection(
        cloudAPEndpointJson: CloudAPEndpointJson,
        ssid: String,
        bssid: Long,
        sessionid: String,
        cameraid: String,
        language: String,
        deviceIp: String
    ): Single<*> = tokenService.token(cloudAPEndpointJson.token, sessionid, cameraid, language)
        .map { TokenResponseMapper(cloudAPEndpointJson, this)(it) as Pair<*, *> }
        .flatMap { (token, _) ->
            post(cloudAPEndpointJson.authentication, mapOf("authentication_token" to token as String,
                "ssid" to ssid, "bssid" to bssid.toString(), "device_ip" to deviceIp))
        }
        .map { CloudApSessionParser(this)(it) as CloudAPSessionJson }
        .onErrorReturn(ErrorMapper(cloudAPEndpointJson, this))

    override fun startRedirect(redirect: CloudAPSessionJson.Redirect?, startOauthRedirectUrl: DLinkEndPointUrlParam): Single<*> {
        if (redirect == null) return resolveRedirectUrl(startOauthRedirectUrl.externalUrl, startOauthRedirectUrl)
        val params = redirect.params
        // The process id the access point's page names is kept for the login that follows.
        val tid = Ref.ObjectRef<String>().apply { element = params?.cmd ?: "" }
        val fields = mapOf("username" to params?.username, "user" to params?.user, "password" to params?.password,
            "url" to params?.url, "success_url" to params?.success_url, "continue_url" to params?.continue_url)
        val reply = if (redirect.method.equals("GET", ignoreCase = true)) get(redirect.url) else post(redirect.url, fields, redirectClient)
        return reply.map(RedirectUrlExtractor(tid, this)::invoke).onErrorReturn(RedirectErrorMapper(this, redirect.url))
    }

    override fun login(registerUrl: String, authentication: String, register: String): Single<*> =
        post(registerUrl, mapOf("authentication" to authentication, "register" to register)).map(SuccessResponseChecker::invoke)

    override fun disconnect(id_token: String, covenantUrl: String): Single<*> =
        post(covenantUrl, mapOf("id_token" to id_token)).map(SuccessResponseChecker::invoke)

    /** The captive "pass" for process [internet] (none when empty). */
    @Suppress("UNCHECKED_CAST")
    override fun fetchApiResponse(internet: String, bbId: String): Single<APIResponseType> =
        app.login.CaptivePassHandler(this, internet)(APIResponseType.SUCCESS) as Single<APIResponseType>

    @Suppress("UNCHECKED_CAST")
    override fun fetchStatusAndValue(session_id: String): Single<Pair<APIResponseType, String?>> =
        pollProcessStatus(session_id) as Single<Pair<APIResponseType, String?>>

    @Suppress("UNCHECKED_CAST")
    override fun fetchTokenWithCredentials(url: String, loginId: String, password: String, remoteAddress: String): Single<Pair<APIResponseType, String?>> =
        post(url, mapOf("login_id" to loginId, "password" to password, "remote_address" to remoteAddress))
            .map { DispatcherJsonParser(it) as Pair<APIResponseType, String?> }

    /** The access point's status of process [tid], asked again while it is in process. */
    fun pollProcessStatus(tid: String): Single<*> = Single.defer {
        get(processUrl.toHttpUrl().newBuilder().addQueryParameter("tid", tid).build().toString())
            .map { ProcessStatusParser(this, tid)(it) as Single<*> }.flatMap { it }
    }

    /** The URL a portal page sends the browser on to (its form action or script location), or "". */
    fun parseRedirectUrl(html: String): String =
        REDIRECT_URL_REGEX.find(html)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() } ?: ""

    /** Follows [url] and resolves the page it answers with (RedirectUrlResolver). */
    fun resolveRedirectUrl(url: String, dispatcherUrl: DLinkEndPointUrlParam?): Single<*> =
        redirectClient.newCall(Request.Builder().url(url).get().build()).toSingle()
            .flatMap { RedirectUrlResolver(dispatcherUrl, this)(it) as Single<*> }

    /** The error a non-2xx reply names: the body's code when it carries one, else the HTTP status. */
    fun createHttpError(statusCode: Int, body: String): Throwable {
        val code = runCatching { JSONObject(body).opt("code")?.toString() }.getOrNull() ?: statusCode.toString()
        return APIErrorException(code, body, url = null, deviceInfo = endpoint.copy())
    }

    companion object {
        const val tag = "ApiConnectionAuthCloudApRepository"
        const val DEFAULT_VALUE = 0

        private val REDIRECT_URL_REGEX =
            Regex("""(?:action=["']([^"']+)["']|location(?:\.href)?\s*=\s*["']([^"']+)["'])""", RegexOption.IGNORE_CASE)

        @JvmStatic
        fun createError(repository: ApiConnectionAuthCloudApRepository, statusCode: Int, body: String): Throwable =
            repository.createHttpError(statusCode, body)
    }
}
