/*
 * Sets termsChecked to true only when the settings option holds nothing, then asks the top page
 * action creator for the last update date.
 */
package app.agreement

import app.config2.AppSettings
import option.Option

class AppStateSetter (private val presenter: AgreementViewModel) : (Option<AppSettings>) -> Unit {
    override fun invoke(config: Option<AppSettings>) {
        val (settings) = config
       presenter.termsChecked = (settings == null)
        presenter.topPageActionCreator.fetchLastUpdateDate()
    }
}
