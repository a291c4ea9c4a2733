package app.agreement

import app.config2.AppSettings

/**
 * Only the app version's flag counts; content and profile are ignored.
 */
object UpdateAvailableMapper : (AppSettings) -> Boolean {
    override fun invoke(appSettings: AppSettings): Boolean {
        return appSettings.app.isUpdate
    }
}
