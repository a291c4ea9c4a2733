/*
 * Picks the next authorization step from an evil-twin AP result and a nullable connectivity check
 * result, and returns a Single of the status flag. Ordinal 0 gives an immediate connected flag and
 * ordinal 2 an immediate disconnected one. Ordinal 1 runs a live connection check, followed by
 * ConnectivityCheckStep and then LoginStep.
 */
package app.connection

import app.settings.EvilTwinsAPResult as EvilTwinApResult
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import app.wifi.AccessPointInfo as ManagedSsidState
import member.MemberInformationSpec
import app.support.findInternetNetwork
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import wifi.ConnectedSsid
import kotlin.jvm.internal.Ref

class ConnectivityStateMapper(
    private val presenter: WifiAuthPresenter,
    private val accessPoint: ManagedSsidState,
    private val ssid: Ref.ObjectRef<String>,
    private val member: MemberInformationSpec,
    private val connectedSsid: ConnectedSsid
) : Function<Pair<EvilTwinApResult, ApiConnectivityRepository.AdError?>, SingleSource<WifiAuthPresenter.WifiAuthorizationStatusFlag>> {

    override fun apply(
        pair: Pair<EvilTwinApResult, ApiConnectivityRepository.AdError?>
    ): Single<WifiAuthPresenter.WifiAuthorizationStatusFlag> {

        val apResult = pair.first
        val bindResult = pair.second

        // Stage by ordinal of the check result; null or any other value has no branch
        val stage = when (bindResult?.ordinal) {
            // Example: ordinal 1 gives stage 2, the only path that contacts the network.
            0 -> 1
            1 -> 2
            2 -> 3
            else -> -1
        }

        val result: Single<WifiAuthPresenter.WifiAuthorizationStatusFlag> = when (stage) {
            2 -> {
                // Binding happens eagerly while apply runs, before checkConnection is subscribed,
                // so the check starts with the process already bound to that network.
                presenter.connectivityManager.bindProcessToNetwork(presenter.connectivityManager.findInternetNetwork())
                presenter.apiConnectivityRepository.checkConnection()
                    .flatMap(ConnectivityCheckStep(presenter, accessPoint, ssid))
                    .flatMap(LoginStep(presenter, member, connectedSsid, apResult))
            }
            1 -> {
                // Connected without the authenticate API; DO_SPOT marks the result to be ignored,
                // and a null identifier is reported as OTHER.
                Single.just(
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
            3 -> {
                // Disconnected, with the OTHER code and no DNS addresses.
                Single.just(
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
