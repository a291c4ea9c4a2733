package app.connection

import app.settings.EvilTwinApResult
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import managed.ManagedSsidState
import member.MemberInformationSpec
import network.findWifiNetwork
import wifi.ConnectedSsid
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Picks the next step from the connectivity check result, using the ordinal of its enum constant.
 */
class ConnectivityStateMapper(
    private val presenter: WifiAuthPresenter,
    private val accessPoint: ManagedSsidState,
    private val ssid: Ref.ObjectRef<String>,
    private val member: MemberInformationSpec,
    private val connectedSsid: ConnectedSsid
) : Function1<Pair<EvilTwinApResult, ApiConnectivityRepository.CheckResult?>, qi.u_2<WifiAuthPresenter.WifiAuthorizationStatusFlag>> {

    override fun invoke(
        pair: Pair<EvilTwinApResult, ApiConnectivityRepository.CheckResult?>
    ): qi.u_2<WifiAuthPresenter.WifiAuthorizationStatusFlag> {

        val apResult = pair.first
        val bindResult = pair.second

        // Stage by ordinal of the check result; null or any other value has no branch
        val stage = when (bindResult?.ordinal) {
            // Ordinals 0, 1 and 2 map to stages 1, 2 and 3. Reordering the CheckResult constants
            // changes that mapping.
            0 -> 1
            1 -> 2
            2 -> 3
            else -> -1
        }

        val result: qi.u_2<WifiAuthPresenter.WifiAuthorizationStatusFlag> = when (stage) {
            2 -> {
                // The process is bound to the Wi-Fi network before the connection check and login
                // are built on it.
                presenter.connectivityManager.bindProcessToNetwork(findWifiNetwork(presenter.connectivityManager))
                gj.i_2(
                    gj.i_2(
                        presenter.apiConnectivityRepository.checkConnection(),
                        ConnectivityCheckStep(presenter, accessPoint, ssid)
                    ),
                    LoginStep(presenter, member, connectedSsid, apResult)
                )
            }
            // Already connected, so no login is attempted. A missing auth identifier is reported
            // as OTHER.
            1 -> {
                qi.u_2.d(
                    WifiAuthPresenter.WifiAuthorizationStatusFlag(
                        isConnected = true,
                        isUseAuthenticateAPI = false,
                        shouldIgnoreResult = apResult.authIdentifierId == EndpointAuthIdentifierID.DO_SPOT,
                        apiResponseType = APIResponseType.INTERNET_CONNECTED.errorCode,
                        dnsAddresses = apResult.dnsIpAddresses,
                        authIdentifierId = apResult.authIdentifierId ?: EndpointAuthIdentifierID.OTHER
                    )
                )
            }
            // Reports not connected with OTHER and no DNS addresses, whatever the AP result held.
            3 -> {
                qi.u_2.d(
                    WifiAuthPresenter.WifiAuthorizationStatusFlag(
                        isConnected = false,
                        isUseAuthenticateAPI = false,
                        apiResponseType = APIResponseType.OTHER.errorCode,
                        dnsAddresses = listOf()
                    )
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }

        return result
    }
}
