/*
 * Adds a throughput measurement to an AuthorizationEvent and sends it through sendWithThroughput.
 * It then clears the movie popup flag and notifies locationLogManager, in that order.
 */
package app.connection

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.repository.throughput.ThroughputRepository
import app.location.event.AuthorizationEvent
import errors.ThroughputError
import option.Option
import kotlin.jvm.functions.Function1

class ThroughputEventUpdater(
    private val event: AuthorizationEvent,
    private val flow: WifiAuthPresenter
) : Function1<Option<ThroughputRepository.ThroughputData>, Unit> {

    override fun invoke(option: Option<ThroughputRepository.ThroughputData>) {

        // copy keeps every other field of the event, and bps and time are set in both branches.
        val updatedEvent: AuthorizationEvent =
            if (option.toNullable()?.errorCode == ThroughputError.NoError) {
                event.copy(
                    throughputBps = option.toNullable()?.bps,
                    throughputDatetime = option.toNullable()?.time
                )
            } else {
                // Any result other than NoError appends an underscore and the error's code to the
                // event's errorCode; for example, E1 with code 7 becomes E1_7. If toNullable()
                // gives null, the suffix is the text null.
                event.copy(
                    throughputBps = option.toNullable()?.bps,
                    throughputDatetime = option.toNullable()?.time,
                    errorCode = "${event.errorCode}_${option.toNullable()?.errorCode?.code}"
                )
            }

        val presenter = flow
        presenter.connectionHistory.sendWithThroughput(updatedEvent)

        // Clear the flag once the event has been sent
        if (UserSettings.supportMoviePopupInfo) {
            UserSettings.supportMoviePopupInfo = false
        }

        presenter.locationLogManager.notifyEventSent()
    }
}
