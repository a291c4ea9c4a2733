/*
 * Sends an authenticate request for the connected SSID, combining the constructor's session and
 * credential values with the incoming string. The reply is passed on as a token with three
 * strings.
 */
package app.connection

import io.reactivex.Single

import wifi.ConnectedSsid
import kotlin.jvm.functions.Function1

class DnsLookupRequest(
    private val flow: WifiAuthPresenter,
    private val settings: ConnectedSsid,
    private val sessionId: String,
    private val credentialsA: String,
    private val credentialsB: String,
    private val credentialsC: String
) : Function1<String, Single<Pair<String, Triple<String, String, String>>>> {

    override fun invoke(it: String): Single<Pair<String, Triple<String, String, String>>> {
        // The cast checks only that the reply is a Pair; its element types are checked only when
        // they are read later.
        return flow.sessionRepository.authenticate(
            settings.ssid,
            settings.decimalBssid,
            sessionId,
            credentialsA,
            credentialsB,
            settings.localIpAddress,
            credentialsC,
            it
        ).map { reply -> reply as Pair<String, Triple<String, String, String>> }
    }
}
