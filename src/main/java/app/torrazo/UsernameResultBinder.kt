/*
 * Routes a Result of String or TwitterException: the string goes to the view model's username
 * stream, and the exception becomes an error message through ErrorMessageRelay.
 */
package app.torrazo

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.github.kittinunf.result.Result as ApiResult
import twitter4j.TwitterException

class UsernameResultBinder(private val viewModel: RegistrationViewModel) : (ApiResult<String, TwitterException>) -> Unit {
    override fun invoke(result: ApiResult<String, TwitterException>) {
        result.success(UsernameSubjectAcceptor(viewModel.usernameSubject))
        result.failure(ErrorMessageRelay(viewModel))
    }
}
