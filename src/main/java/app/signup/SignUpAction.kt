/*
 * Actions for the sign-up flow: one carries the user's entered attributes, the other the
 * registration outcome as a Result.
 */
package app.signup

import app.flux.FluxAction
import com.github.kittinunf.result.Result
import com.fenletia.jfw2.api.error.APIException
import member.RegistrationMethod
import member.UserInputtedAttribute

sealed class SignUpAction: FluxAction {
  class ResultAction(val result: Result<RegistrationMethod, APIException>): SignUpAction()
  class DataAction(val data: UserInputtedAttribute?): SignUpAction()
}
