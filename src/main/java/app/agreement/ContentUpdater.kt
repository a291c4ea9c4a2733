/*
 * Ignores the pair's first value and passes the settings' content version to the top page's
 * version-update check.
 */
package app.agreement

import app.config2.AppSettings

class ContentUpdater (private val presenter: AgreementViewModel) : (Pair<Any?, AppSettings>) -> Unit {
    override fun invoke(t: Pair<Any?, AppSettings>) {
        val setting = t.second
        presenter.topPageActionCreator.checkVersionUpdate(setting.content)
    }
}
