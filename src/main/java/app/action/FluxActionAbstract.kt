/*
 * Declares a sealed FluxAction family whose only subtype carries a Boolean flag.
 */
package app.action

import app.flux.FluxAction

sealed class FluxActionAbstract: FluxAction {

    class BooleanAction(val enabled: Boolean) :
        FluxActionAbstract()
}
