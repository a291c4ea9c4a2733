/*
 * Wraps an ActionBus as a Kotlin function so an Rx subscribe call can dispatch each emitted
 * FluxAction.
 */
package app.action

import app.lifecycle.ActionBus
import app.flux.FluxAction

internal class DispatchAdapter(
    private val dispatcher: ActionBus
): Function1<FluxAction, Unit> {

    override fun invoke(p1: FluxAction) {
        dispatcher.dispatch(p1)
    }
}
