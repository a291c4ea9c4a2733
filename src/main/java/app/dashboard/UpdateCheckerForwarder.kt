/*
 * Pushes every UpdateChecker it receives into the StateStream through accept, without changing it.
 */
package app.dashboard

import app.tracker.data.UpdateChecker
import app.stream.StateStream

class UpdateCheckerForwarder(private val stream: StateStream<UpdateChecker>) : (UpdateChecker) -> Unit {
    override fun invoke(updateChecker: UpdateChecker) {
        stream.accept(updateChecker)
    }
}
