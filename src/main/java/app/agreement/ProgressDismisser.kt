package app.agreement

import disposable.Disposable

class ProgressDismisser (private val presenter: AgreementViewModel) : (Disposable) -> Unit {
    /**
     * The signature fits a subscribe hook; each call resets content actions.
     */
    override fun invoke(disposableArg: Disposable) {
        presenter.contentActionCreator.reset()
    }
}
