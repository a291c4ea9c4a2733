/*
 * Pushes a TwitterException's localized message into the view model's error stream, as
 * ValueResultBinder's failure branch.
 */
package app.torrazo

import twitter4j.TwitterException

class ErrorMessageForwarder(private val viewModel: RegistrationViewModel) : (TwitterException) -> Unit {
    override fun invoke(e: TwitterException): Unit = viewModel.errorSubject.accept(e.localizedMessage)
}
