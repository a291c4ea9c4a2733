/*
 * Returns the result carried by a sign-up result action, typed as Any.
 */
package app.dashboard

import app.signup.SignUpAction
import kotlin.jvm.internal.Lambda

object GetSignUpResultValue : Lambda<Any>(1), Function1<SignUpAction.ResultAction, Any> {
    override fun invoke(p1: SignUpAction.ResultAction) = p1.result
}
