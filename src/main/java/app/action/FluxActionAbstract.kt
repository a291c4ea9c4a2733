package app.action

import fd.FluxAction

/**
 * Holds only BooleanAction, a type distinct from FluxActionBase.BooleanAction.
 */
sealed class FluxActionAbstract: FluxAction {

    class BooleanAction(val enabled: Boolean) :
        FluxActionAbstract()
}
