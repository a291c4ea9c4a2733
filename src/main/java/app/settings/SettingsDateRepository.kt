package app.settings

import app.config.Clock
import com.fenletia.jfw2.model.UserSettings

/**
 * The settings and clock that the date tasks (install date, last update date) read and write.
 */
interface SettingsDateRepository {
    val userSettings: UserSettings
    val clock: Clock
}
