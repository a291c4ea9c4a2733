/*
 * Turns a cloud endpoint into a started session: each call runs the presenter's member repository
 * startConnection with the connected network's SSID, decimal BSSID and local IP, plus the token,
 * secret and language fixed at construction.
 */
package app.connection

import io.reactivex.Single

import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import com.fenletia.jfw2.repository.authhistory.CloudAPSessionJson
import wifi.ConnectedSsid

class CloudEndpointMapper(private val client: WifiAuthPresenter, private val settings: ConnectedSsid, private val token: String, private val secret: String, private val language: String) : (CloudAPEndpointJson) -> Single<CloudAPSessionJson> {

    override fun invoke(endpoint: CloudAPEndpointJson): Single<CloudAPSessionJson> {
        // The result is cast to CloudAPSessionJson, so any other emitted type fails the Single
        // with ClassCastException.
        return client.memberRepository.startConnection(
            cloudAPEndpointJson = endpoint,
            ssid = settings.ssid,
            bssid = settings.decimalBssid,
            sessionid = token,
            cameraid = secret,
            language = language,
            deviceIp = settings.localIpAddress
        ).map { it as CloudAPSessionJson }
    }
}
