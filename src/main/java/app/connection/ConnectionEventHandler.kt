/*
 * Routes a built AuthorizationEvent. Without the evil-twin flag, the event goes straight to
 * connectionHistory: through sendEvilTwin when its errorCode is the evil-twin code, and through
 * send otherwise. With the flag, it is first enriched with a throughput measurement of the
 * connected SSID.
 */
package app.connection

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import com.fenletia.jfw2.api.error.APIResponseType
import app.location.event.AuthorizationEvent
import wifi.ConnectedSsid

class ConnectionEventHandler(
    private val evilTwin: Boolean,
    private val presenter: WifiAuthPresenter,
    private val connectedSsid: ConnectedSsid
) : Function1<AuthorizationEvent, Unit> {

    override fun invoke(event: AuthorizationEvent) {
        val presenter = presenter
        val isEvilTwin = evilTwin
        val event = event

        // In the flagged case the event is sent only by ThroughputEventUpdater, and only after the
        // measurement succeeds.
        if (!isEvilTwin) {
            if (event.errorCode == APIResponseType.CONNECTION_EVIL_TWIN.errorCode) {
                presenter.connectionHistory.sendEvilTwin(event)
            } else {
                presenter.connectionHistory.send(event)
            }
        } else {
            (presenter.throughputRepository.measureThroughput(connectedSsid.ssid).subscribeBy(
                    onSuccess = ThroughputEventUpdater(event, presenter)::invoke
                )).addTo(presenter.disposables)
        }
    }
}
