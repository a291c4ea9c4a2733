package com.fenletia.jfw2.repository.connectivity

import android.content.Context
import app.config.DeviceInfo
import app.connectivity.endpoint.DLinkParamParser
import app.connectivity.endpoint.EndpointFetcher
import app.connectivity.endpoint.EndpointResult
import app.connectivity.endpoint.EndpointResultMapper
import app.wifi.AccessPointInfo
import app.wifi.EndPointInfo
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import com.fenletia.jw2.R
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Connectivity over the Wi-Fi-bound client: the internet check (GET the check page, SUCCESS only
 * when its body is the success page) and the captive-portal endpoint of an access point.
 */
class ApiConnectivityRepository(
    val context: Context,
    val deviceInfo: DeviceInfo,
    val realmFactory: RealmProvider,
    val httpClient: OkHttpClient
) : ConnectivityApi {

    enum class AdError { SUCCESS, REQUEST_REFRESH, COULD_NOT_FIND_WIFI_NETWORK }

    val userSettings = UserSettings

    /** The page probed when no judge URL is set; a captive portal redirects it. */
    val fallbackUrl: String = context.getString(R.string.internet_connection_check_url)

    /** The URL saved for [endpointId] from the content's endpoint list, or null. */
    fun fetchUrl(endpointId: Int): String? = realmFactory.open().use { realm ->
        realm.where(RealmAuthEndpoint::class.java).equalTo("id", endpointId).findFirst()?.endpoint
    }

    override fun connectToEndPoint(accessPoint: AccessPointInfo, url: String, params: DLinkEndPointUrlParam): Single<EndpointResult> =
        Single.defer { EndpointFetcher(params, accessPoint, this, url.ifEmpty { null }).call() as Single<EndpointResult> }
            .flatMap { EndpointResultMapper(params, accessPoint, this)(it) as Single<EndpointResult> }

    override fun checkConnectivity(endPoints: List<EndPointInfo>): Single<AdError> = Single
        .fromCallable {
            val url = UserSettings.checkHtmlUrl ?: fallbackUrl
            httpClient.newCall(Request.Builder().url(url).get().build()).execute()
        }
        .map(WifiProbeResponseMapper)
        .onErrorReturn { error ->
            // The Wi-Fi-bound socket factory throws this when no Wi-Fi network is up.
            if (error is IOException && error.message?.contains("could not find Wi-Fi Network") == true)
                AdError.COULD_NOT_FIND_WIFI_NETWORK else AdError.REQUEST_REFRESH
        }

    override fun observeConnectivity(): Single<AdError> = checkConnectivity(emptyList())

    override fun checkConnection(): Single<DLinkEndPointUrlParam> = Single.fromCallable {
        val url = UserSettings.checkHtmlUrl ?: fallbackUrl
        httpClient.newCall(Request.Builder().url(url).get().build()).execute()
            .let { runCatching { DLinkParamParser(it) }.getOrNull() ?: DLinkEndPointUrlParam.EMPTY }
    }

    companion object {
        const val tag = "ApiConnectivityRepository"
        const val SUCCESS_RESPONSE_BODY = "<!DOCTYPE html><HTML><HEAD></HEAD><BODY>SUCCESS</BODY></HTML>"

        // Portal markers in a 200 page or a redirect's Location (HttpResponseEndpointResolver).
        val META_REGEX = Regex("<meta[^>]+http-equiv=[\"']?refresh", RegexOption.IGNORE_CASE)
        val CLOUD_AP_REGEX = Regex("cloudap", RegexOption.IGNORE_CASE)
        val CLOUD_AP_LOCATION_REGEX = Regex("https?://[^/]*cloudap[^/]*/", RegexOption.IGNORE_CASE)
        val AIR_COMPASS_MEDIA_REGEX = Regex("aircompass", RegexOption.IGNORE_CASE)
        val AIR_COMPASS_MEDIA_ALT_REGEX = Regex("air-compass", RegexOption.IGNORE_CASE)
        val WIFI_CLOUD_REGEX = Regex("wifi-cloud", RegexOption.IGNORE_CASE)
        val WIFI_CLOUD_ALT_REGEX = Regex("wificloud", RegexOption.IGNORE_CASE)
        val WIFI_CLOUD_3_0_REGEX = Regex("wifi-cloud[^/]*/v3", RegexOption.IGNORE_CASE)
        val REDIRECT_RETRY_REGEX = Regex("[?&]retry=", RegexOption.IGNORE_CASE)
        val DO_SPOT_REGEX = Regex("dospot", RegexOption.IGNORE_CASE)
        val GIGARAKU_REGEX = Regex("gigaraku", RegexOption.IGNORE_CASE)
        val HIKARI_STATION_REGEX = Regex("https?://[^/]*hikari[^/]*/.*", RegexOption.IGNORE_CASE)
    }
}
