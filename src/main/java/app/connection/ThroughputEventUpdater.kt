package app.connection

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.repository.throughput.ThroughputRepository
import app.location.event.AuthorizationEvent
import measurement.ThroughputError
import kotlin.jvm.functions.Function1

/**
 * Sends the authorization event after attaching throughput data, then clears the movie popup flag
 * and notifies the location log.
 */
class ThroughputEventUpdater(
    private val event: AuthorizationEvent,
    private val flow: WifiAuthPresenter
) : Function1<m5.b_2<ThroughputRepository.ThroughputData>, Unit> {

    override fun invoke(option: m5.b_2<ThroughputRepository.ThroughputData>) {

        val updatedEvent: AuthorizationEvent =
            if (option.b()?.error == ThroughputError.NoError) {
                event.copy(
                    throughputBps = option.b()?.bps,
                    throughputTime = option.b()?.time
                )
            } else {
                // The error code is appended with an underscore: response code X and error code Y
                // become "X_Y". An empty option yields "X_null".
                event.copy(
                    throughputBps = option.b()?.bps,
                    throughputTime = option.b()?.time,
                    responseCodeOfSslPlugin = "${event.responseCodeOfSslPlugin}_${option.b()?.error?.code}"
                )
            }

        val presenter = flow
        presenter.connectionHistory.sendWithThroughput(updatedEvent)

        // Clear the flag once the event has been sent
        if (UserSettings.supportMoviePopupInfo) {
            UserSettings.supportMoviePopupInfo = false
        }

        // This runs only after the event has been handed to connectionHistory.
        presenter.locationLogManager.notifyEventSent()
    }
}
