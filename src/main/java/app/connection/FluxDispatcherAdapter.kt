/*
 * Forwards each FluxAction it is invoked with straight to the ActionBus, returning nothing.
 */
package app.connection

import app.lifecycle.ActionBus
import app.flux.FluxAction
import kotlin.jvm.functions.Function1

class FluxDispatcherAdapter(
    private val actionBus: ActionBus
) : Function1<FluxAction, Unit> {

    override fun invoke(p0: FluxAction) {
        actionBus.dispatch(p0)
    }
}
