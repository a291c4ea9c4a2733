/*
 * Sends a TwitterException's localized message to the view model's error stream, as
 * UsernameResultBinder's failure branch.
 */
package app.torrazo

import twitter4j.TwitterException

class ErrorMessageRelay(private val viewModel: RegistrationViewModel) : (TwitterException) -> Unit {
    override fun invoke(e: TwitterException): Unit = viewModel.errorSubject.accept(e.localizedMessage)
}
