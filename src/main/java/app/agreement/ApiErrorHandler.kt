/*
 * On an API failure, hides the content loading indicator and pushes false to the presenter's
 * loading relay.
 */
package app.agreement

import com.fenletia.jfw2.api.error.APIException

class ApiErrorHandler (private val presenter: AgreementViewModel) : (APIException) -> Unit {
   override fun invoke(exception: APIException) {
        // エラー時はloadingをfalseにする
        presenter.contentActionCreator.hideLoading();
        presenter.loading.accept(false)
    }
}
