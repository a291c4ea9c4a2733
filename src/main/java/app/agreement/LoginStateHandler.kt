/*
 * Routes on login state. For a logged-in user, each member status either shows the dialog or waits
 * on the terms state, and the map is loaded. A logged-out user goes straight to fetching member
 * status. Every subscription is added to the presenter's disposables.
 */
package app.agreement

import io.reactivex.rxkotlin.addTo

class LoginStateHandler (private val presenter: AgreementViewModel) : (Boolean) -> Unit  {

    override fun invoke(isLogin: Boolean) {
        if (isLogin) {
            val disposable = presenter.store.observeMemberStatus()
                .subscribe {
                    val countryCode = it.second
                    val isUnregistered = it.first
                    // Example: a registered member (first is false) with an empty country code
                    // shows the dialog at once.
                    if (!isUnregistered && countryCode.isEmpty()) {
                        presenter.showDialog.accept(true)
                    } else {
                        // 上記以外はState待機
                        presenter.store.observeTermsState().take(1)
                            .subscribe {
                                if (it) {
                                    presenter.showDialog.accept(true)
                                } else {
                                    presenter.fetchMemberStatus()
                                }
                            }.addTo(presenter.disposables)
                        presenter.mapActionCreator.setPreferredLanguage(countryCode)
                    }
                }
            disposable.addTo(presenter.disposables)
            // loadMap runs right after subscribing and does not wait for a member status.
            presenter.mapActionCreator.loadMap()
        } else {
            presenter.fetchMemberStatus()
        }
    }
}
