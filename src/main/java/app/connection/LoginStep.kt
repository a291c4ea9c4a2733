/*
 * Logs the device in after the endpoint check, choosing a request chain by the ordinal of the
 * endpoint's auth identifier and ending every chain in a WifiAuthorizationStatusFlag. The member's
 * credentials and the connected SSID's details feed the repository calls, and the evil-twin result
 * supplies the DNS addresses that the mappers copy into the flag. DO_SPOT returns at once. Any
 * other identifier without both a login ID and a password gets a flag asking for the authenticate
 * API.
 */
package app.connection

import app.connectivity.endpoint.EndpointResult
import app.settings.EvilTwinsAPResult as EvilTwinApResult
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import member.MemberInformationSpec
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import wifi.ConnectedSsid

class LoginStep(
    private val presenter: WifiAuthPresenter,
    private val member: MemberInformationSpec,
    private val connectedSsid: ConnectedSsid,
    private val evilTwin: EvilTwinApResult
) : Function<Pair<DLinkEndPointUrlParam?, EndpointResult>, SingleSource<WifiAuthPresenter.WifiAuthorizationStatusFlag>> {

    override fun apply(
        pair: Pair<DLinkEndPointUrlParam?, EndpointResult>
    ): Single<WifiAuthPresenter.WifiAuthorizationStatusFlag> {

        val endpoint = pair.first
        val endpointResult = pair.second
        val apId = endpointResult.authIdentifier

        // DO_SPOT: skip further processing
        if (apId == EndpointAuthIdentifierID.DO_SPOT) {
            // Returned before the final map, so ThrowableMapper is not applied to this flag.
            return Single.just(
                WifiAuthPresenter.WifiAuthorizationStatusFlag(
                    isConnected = false,
                    isUseAuthenticateAPI = false,
                    shouldIgnoreResult = true
                )
            )
        }

        val ssidInfo = connectedSsid
        val loginUrl = endpointResult.endpointUrl
        val dns = evilTwin.dnsIpAddresses
        // Evaluated for every identifier except DO_SPOT, even when credentials are missing or the
        // chosen branch does not use it; a null first element throws NullPointerException from
        // apply.
        val endpointParam = endpoint!!

        // run makes the repositories below resolve against presenter.
        val flow: Single<WifiAuthPresenter.WifiAuthorizationStatusFlag> = presenter.run {
            val appId = member.appId
            val loginId = member.loginId
            val password = member.password

            if (loginId != null && password != null) {
                // The login flow is chosen by the ordinal of the auth identifier
                when (apId.ordinal) {
                    5 -> {
                        val loginRequest = sessionRepository.login(
                            ssidInfo.ssid, ssidInfo.decimalBssid, appId,
                            loginId, password, ssidInfo.localIpAddress, loginUrl
                        )
                        // Zip waits for both the login reply and the data-saver setting; the pair
                        // is cast to a response Triple with an Int and passed to
                        // RetryOnRepeatSession.
                        val addressRequest = appConfigRepository.getDataSaverSetting()
                        val zipped = Single.zip(loginRequest, addressRequest, BiFunction { start: Any, interval: Int -> Pair(start, interval) })
                        val loggedIn = zipped.flatMap { RetryOnRepeatSession(presenter)(it as Pair<Triple<APIResponseType, String, String>, Int>) }
                        val mapped = loggedIn.map(ErrorConfigMapper(dns)::invoke)
                        // Placed last, so an error from the login, the setting, the retry or
                        // ErrorConfigMapper all become IndexedEndpointMapper's value.
                        mapped.onErrorReturn(IndexedEndpointMapper(0, loginUrl, presenter))
                    }
                    6 -> {
                        // Three requests run in order: this request's String feeds
                        // DnsLookupRequest, whose token and strings feed DnsRequestMapper. Here
                        // appId, loginId, password and loginUrl fill the lookup's session and
                        // three credential slots. There is no error fallback, so failures reach
                        // the subscriber.
                        val request = sessionRepository.sendRequest(ssidInfo)
                        val lookup = request.flatMap {
                            DnsLookupRequest(presenter, ssidInfo, appId, loginId, password, loginUrl)(it as String)
                        }
                        val registration = lookup.flatMap(DnsRequestMapper(presenter)::invoke)
                        registration.map(ConfigRequestMapper(dns)::invoke)
                    }
                    8 -> {
                        // Each flatMap starts only after the previous step succeeds; the first
                        // error skips all later steps and is passed on, since there is no
                        // fallback.
                        val endpointRequest = memberRepository.startRedirect(null, endpointParam)
                        val authorized = endpointRequest.flatMap { EndpointUrlMapper(presenter)(it as String) }
                        val credentialed = authorized.flatMap(
                            CloudEndpointMapper(presenter, ssidInfo, appId, loginId, password)::invoke
                        )
                        val session = credentialed.flatMap(DLinkSessionStep(presenter))
                        val endpointStep = session.flatMap(DLinkEndpointStep(presenter, endpointParam))
                        val followUp = endpointStep.flatMap(DLinkFollowUpStep(presenter))
                        val verified = followUp.flatMap(DLinkVerifyStep(presenter))
                        val adStatus = verified.flatMap(AdStatus(presenter))
                        val managedMode = adStatus.flatMap(ManagedModeMapper(presenter))
                        val finished = managedMode.flatMap(DLinkResultStep(presenter))
                        finished.map(ErrorMessageConfigMapper(dns)::invoke)
                    }
                    else -> {
                        val dispatch = sessionRepository.fetchDispatcher(
                            ssidInfo.ssid, ssidInfo.decimalBssid, appId,
                            loginId, password, ssidInfo.localIpAddress, loginUrl
                        )
                        // As in the ordinal 5 branch, errors become the IndexedEndpointMapper
                        // value, including a failed cast inside this map.
                        dispatch.map { SessionConfigMapper(dns)(it as Pair<APIResponseType, *>) }
                            .onErrorReturn(IndexedEndpointMapper(0, loginUrl, presenter))
                    }
                }
            } else {
                Single.just(
                    WifiAuthPresenter.WifiAuthorizationStatusFlag(
                        isConnected = false,
                        isUseAuthenticateAPI = true
                    )
                )
            }
        }
        // Applied to every branch above, including the missing-credentials flag.
        return flow.map(ThrowableMapper(apId))
    }
}
