/*
 * On success, marks the terms update dialog as due in UserSettings; a false result leaves that
 * flag unchanged.
 */
package app.agreement

import com.fenletia.jfw2.model.UserSettings

class UserSettingsUpdater (private val presenter: AgreementViewModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // 成功時
        if (result) {
            UserSettings.shouldShowTermUpdateDialog = true
        }
        // Loading is cleared whatever the result.
        presenter.loading.accept(false)
    }
}
