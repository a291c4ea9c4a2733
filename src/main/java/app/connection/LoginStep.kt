package app.connection

import app.connectivity.endpoint.EndpointResult
import app.settings.EvilTwinApResult
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import member.MemberInformationSpec
import wifi.ConnectedSsid

/**
 * Runs one Wi-Fi login attempt for the auth identifier found at the endpoint. DO_SPOT returns
 * early, and missing credentials skip the network calls.
 */
class LoginStep(
    private val presenter: WifiAuthPresenter,
    private val member: MemberInformationSpec,
    private val connectedSsid: ConnectedSsid,
    private val evilTwin: EvilTwinApResult
) : Function1<Pair<DLinkEndPointUrlParam?, EndpointResult>, qi.u_2<WifiAuthPresenter.WifiAuthorizationStatusFlag>> {

    override fun invoke(
        pair: Pair<DLinkEndPointUrlParam?, EndpointResult>
    ): qi.u_2<WifiAuthPresenter.WifiAuthorizationStatusFlag> {

        val endpoint = pair.first
        val endpointResult = pair.second
        val apId = endpointResult.authIdentifier

        // DO_SPOT: skip further processing
        if (apId == EndpointAuthIdentifierID.DO_SPOT) {
            // The result is still emitted, but flagged so it is ignored. This return comes before
            // endpoint!!, so DO_SPOT may arrive with a null endpoint.
            return qi.u_2.d(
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
        // For every identifier except DO_SPOT the endpoint param must be non-null; otherwise this
        // throws before any flow is built.
        val endpointParam = endpoint!!

        val flow: qi.u_2<WifiAuthPresenter.WifiAuthorizationStatusFlag> = presenter.run {
            val appId = member.appId
            val loginId = member.loginId
            val password = member.password

            if (loginId != null && password != null) {
                // The login flow is chosen by the ordinal of the auth identifier
                when (apId.ordinal) {
                    // The branches follow enum declaration order, so reordering or inserting
                    // EndpointAuthIdentifierID constants silently changes which login flow runs.
                    5 -> {
                        val loginRequest = sessionRepository.login(
                            ssidInfo.ssid, ssidInfo.decimalBssid, appId,
                            loginId, password, ssidInfo.localIpAddress, loginUrl
                        )
                        val addressRequest = networkRepository.fetch()
                        // The login result and the address fetch are combined, so this flow needs
                        // both requests to succeed.
                        val zipped = qi.u_2.l(loginRequest, addressRequest, androidx.appcompat.widget.m_2.g)
                        val loggedIn = gj.i_2(zipped, LoginResultStep(presenter))
                        val mapped = gj.l_2(loggedIn, LoginDnsMapper(dns))
                        gj.n_2(mapped, LoginErrorMapper(loginUrl, presenter, 0), null)
                    }
                    6 -> {
                        val request = sessionRepository.sendRequest(ssidInfo)
                        val lookup = gj.i_2(
                            request,
                            DnsLookupRequest(presenter, ssidInfo, appId, loginId, password, loginUrl)
                        )
                        val registration = gj.i_2(lookup, DnsRequestMapper(presenter))
                        gj.l_2(registration, ConfigRequestMapper(dns))
                    }
                    8 -> {
                        // Only this flow uses the endpoint param; the first argument is always
                        // null here.
                        val endpointRequest = dLinkRepository.requestEndpoint(null, endpointParam)
                        val authorized = gj.i_2(endpointRequest, DLinkAuthStep(presenter))
                        val credentialed = gj.i_2(
                            authorized,
                            DLinkCredentialStep(presenter, ssidInfo, appId, loginId, password)
                        )
                        val session = gj.i_2(credentialed, DLinkSessionStep(presenter))
                        val endpointStep = gj.i_2(session, DLinkEndpointStep(presenter, endpointParam))
                        val followUp = gj.i_2(endpointStep, DLinkFollowUpStep(presenter))
                        val verified = gj.i_2(followUp, DLinkVerifyStep(presenter))
                        val adStatus = gj.i_2(verified, AdStatus(presenter))
                        val managedMode = gj.i_2(adStatus, ManagedModeMapper(presenter))
                        val finished = gj.i_2(managedMode, DLinkResultStep(presenter))
                        gj.l_2(finished, DLinkDnsMapper(dns))
                    }
                    else -> {
                        // Any ordinal not matched above, including ones added to the enum later,
                        // falls through to this dispatcher flow.
                        val dispatch = sessionRepository.fetchDispatcher(
                            ssidInfo.ssid, ssidInfo.decimalBssid, appId,
                            loginId, password, ssidInfo.localIpAddress, loginUrl
                        )
                        gj.n_2(
                            gj.l_2(dispatch, AppComponent(dns)),
                            IndexedEndpointMapper(0, loginUrl, presenter),
                            null
                        )
                    }
                }
            } else {
                // With no login ID or password nothing is sent, and the flag reports not connected
                // with the authenticate API in use.
                qi.u_2.d(
                    WifiAuthPresenter.WifiAuthorizationStatusFlag(
                        isConnected = false,
                        isUseAuthenticateAPI = true
                    )
                )
            }
        }
        // Results from every branch, including the no-credentials one, pass through
        // ThrowableMapper with the same identifier.
        return gj.l_2(flow, ThrowableMapper(apId))
    }
}
