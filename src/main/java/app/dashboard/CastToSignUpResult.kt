/*
 * Casts a flux action to a sign-up result action; any other action type throws ClassCastException.
 */
package app.dashboard

import app.flux.FluxAction
import app.signup.SignUpAction
import kotlin.jvm.internal.Lambda

object CastToSignUpResult : Lambda<SignUpAction.ResultAction>(1), Function1<FluxAction, SignUpAction.ResultAction> {
    override fun invoke(p1: FluxAction) = p1 as SignUpAction.ResultAction
}
