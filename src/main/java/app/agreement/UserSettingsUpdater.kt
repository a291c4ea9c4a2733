package app.agreement

import com.fenletia.jfw2.model.UserSettings

class UserSettingsUpdater (private val presenter: AgreementViewModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // 成功時
        if (result) {
            UserSettings.shouldShowTermUpdateDialog = true
        }
        // Loading receives the result itself, so false also clears loading.
        presenter.loading.accept(result)
    }
}
