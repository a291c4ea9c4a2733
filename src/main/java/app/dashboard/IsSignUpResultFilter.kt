/*
 * Type test that accepts only SignUpAction.ResultAction and rejects every other FluxAction.
 */
package app.dashboard

import app.flux.FluxAction
import app.signup.SignUpAction

object IsSignUpResultFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is SignUpAction.ResultAction
}
