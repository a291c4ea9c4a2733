/*
 * Maps each Unit emission to a ConnectionAction.EnabledAction.
 */
package app.action

import app.action.ConnectionAction

internal class EnabledInvoker: Function1<Unit, ConnectionAction.EnabledAction> {

    /**
     * Never reassigned, so every emitted action carries true whatever the input.
     */
    private val enabled: Boolean = true

    override fun invoke(p1: Unit): ConnectionAction.EnabledAction {
        return ConnectionAction.EnabledAction(enabled)
    }
}
