/*
 * Groups connection-related FluxAction types under one abstract base; four carry an enabled flag,
 * while ResetAction carries no data.
 */
package app.action

import app.flux.FluxAction

abstract class ConnectionAction: FluxAction {

        class ToggleOnAction(val enabled: Boolean) : ConnectionAction()

        class ToggleOffAction(val enabled: Boolean) : ConnectionAction()

        class ResetAction : ConnectionAction()

        class FlagAction(val enabled: Boolean) : ConnectionAction()

        class EnabledAction(val enabled: Boolean) : ConnectionAction()

}
