/*
 * Pushes false to termsUpdateRequired when there is no internet connection, and true for every
 * other connection type.
 */
package app.agreement

import app.config.InternetConnectionType

class SecurityLevelHandler(private val presenter: AgreementViewModel) : (InternetConnectionType) -> Unit {
   override fun invoke(it: InternetConnectionType) {
     if (it == InternetConnectionType.NONE) {
            // 接続がない場合はfalseを流す
            presenter.termsUpdateRequired.accept(false)
        } else {
            presenter.termsUpdateRequired.accept(true)
        }
    }
}
