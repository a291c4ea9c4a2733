package app.connection

import io.reactivex.rxkotlin.addTo

import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import app.config.DeviceInfo
import wifiservice.WifiConnectionGateway.CurrentConnectionStatus
import wifi.ConnectedSsid
import kotlin.jvm.functions.Function1

/**
 * Gathers location, settings and current state, builds the event and hands it to
 * ConnectionEventHandler.
 */
class ConnectionCheckPipeline(
    private val flow: WifiAuthPresenter,
    private val networkInfo: DeviceInfo?,
    private val authId: EndpointAuthIdentifierID,
    private val settings: ConnectedSsid,
    private val sessionId: String,
    private val connectionType: String,
    private val throughputId: String,
    private val dnsServers: List<String>,
    private val evilTwin: Boolean
) : Function1<m5.b_2<CurrentConnectionStatus>, Unit> {

    override fun invoke(option: m5.b_2<CurrentConnectionStatus>) {
        val throughput = option.a()
        val presenter = flow

        val connectionCheck = Triple(
            androidx.activity.z_2.A(presenter.settings),
            presenter.wifiScanner.fetchSettings(),
            presenter.connectionStateRepository.fetchCurrentState()
        )

        val flow = gj.l_2(
            qi.u_2.k(
                connectionCheck.first,
                connectionCheck.second,
                connectionCheck.third,
                { location, settings, extra ->
                    Triple(location, settings, extra)
                }
            ),
            ConnectionEventBuilder(
                evilTwin, sessionId, dnsServers, networkInfo, connectionType,
                settings, throughput, throughputId, authId
            )
        )

        (flow.f(ConnectionEventHandler(evilTwin, presenter, settings), yi.a_2.e)).addTo(presenter.disposables)
    }
}
