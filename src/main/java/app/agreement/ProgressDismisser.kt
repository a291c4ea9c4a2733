/*
 * Hides the content loading indicator on every call; the given Disposable is unused.
 */
package app.agreement

import io.reactivex.disposables.Disposable

class ProgressDismisser (private val presenter: AgreementViewModel) : (Disposable) -> Unit {
    override fun invoke(disposableArg: Disposable) {
        presenter.contentActionCreator.hideLoading()
    }
}
