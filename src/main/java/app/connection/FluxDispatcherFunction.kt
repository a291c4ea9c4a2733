/*
 * Passes each FluxAction straight to the ActionBus dispatch method.
 */
package app.connection

import app.lifecycle.ActionBus
import app.flux.FluxAction

class FluxDispatcherFunction(private val actionBus: ActionBus) : (FluxAction) -> Unit {
    override fun invoke(p0: FluxAction) {
        actionBus.dispatch(p0)
    }
}
