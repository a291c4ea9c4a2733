package settings

import com.fenletia.jfw2.model.UserSettings
import app.dispatch.MultiCallback
import app.config.Clock
import app.settings.SettingsDateRepository
import qi.u_2
import startup.ClearTermAgreementsCallable
import startup.TermStatusCallable

class SettingsRepositoryImpl(override val clock: Clock) : SettingsRepository, SettingsDateRepository {
    /**
     * UserSettings is a single shared object, so every repository instance reads and writes the
     * same fields.
     */
    override val userSettings = UserSettings

    override fun clearTermAgreements(): gj.b_2<*> = gj.b_2(ClearTermAgreementsCallable(this, 6))

    override fun saveLastUpdateDate(lastUpdateDate: String): bj.c_2 =
            bj.c_2(SaveLastUpdateDateCallable(this, lastUpdateDate))

    /**
     * A missing date becomes an empty string, so this never emits null.
     */
    override fun getLastUpdateDate(): gj.k_2<String> = u_2.d(userSettings.lastUpdateDate ?: "")

    override fun getTermStatus(): gj.b_2<*> = gj.b_2(TermStatusCallable(this, 4))

    override fun clearWifiSettings(): gj.b_2<*> = gj.b_2(MultiCallback(this, 6))

    /**
     * Ordinal 0 runs the one-time install-date check in SettingsCallable.
     */
    override fun checkDailyUpdate(): gj.c_2<*> = gj.c_2(SettingsCallable(this, 0))
}
