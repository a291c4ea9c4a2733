/*
 * Handles a current-connection status by gathering three asynchronous inputs from the presenter,
 * building an AuthorizationEvent from them and handing it to ConnectionEventHandler. Single.zip
 * waits for the first source, the versions read by wifiScanner and the map state rendered as text,
 * then packs them into a Triple that ConnectionEventBuilder turns into the event. The subscription
 * is added to presenter.disposables, so it is disposed together with that container.
 */
package app.connection

import io.reactivex.rxkotlin.addTo
import android.location.Location
import app.config2.AppSettings
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.internal.functions.Functions
import option.Option

import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import app.config.DeviceInfo
import wifiservice.WifiConnectionGateway.CurrentConnectionStatus
import wifi.ConnectedSsid
import kotlin.jvm.functions.Function1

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
) : Function1<Option<CurrentConnectionStatus>, Unit> {

    override fun invoke(option: Option<CurrentConnectionStatus>) {
        val throughput = option.component1()
        // Read before the local flow below shadows the property; after that line, flow means the
        // Rx chain, not the presenter.
        val presenter = flow

        val connectionCheck = Triple(
            androidx.activity.z_2.A(presenter.settings),
            presenter.wifiScanner.readVersions(),
            presenter.mapDbPresenter.getMapState().map { it.toString() }
        )

        // Arguments reach the builder by position: this class's sessionId becomes the builder's
        // expectedError, which is reported as responseCodeOfSslPlugin, and throughputId becomes
        // the builder's sessionId, which is reported as routerId.
        val flow = (
            Single.zip(
                connectionCheck.first,
                connectionCheck.second,
                connectionCheck.third,
                Function3 { location: Option<Location>, settings: AppSettings?, extra: String ->
                    Triple(location, settings, extra)
                }
            )).map(
            ConnectionEventBuilder(
                evilTwin, sessionId, dnsServers, networkInfo, connectionType,
                settings, throughput, throughputId, authId
            )::invoke
        )

        (flow.subscribe(ConnectionEventHandler(evilTwin, presenter, settings)::invoke, Functions.ON_ERROR_MISSING)).addTo(presenter.disposables)
    }
}
