/*
 * Implements SettingsRepository and SettingsDateRepository over the shared UserSettings object and
 * an injected Clock. It passes itself as the target to callables that take numeric selectors. The
 * daily check goes through Single.defer, so its callable runs again on each subscription.
 */
package settings

import com.fenletia.jfw2.model.UserSettings
import app.dispatch.MultiCallback
import app.config.Clock
import app.settings.SettingsDateRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Callable
import startup.ClearTermAgreementsCallable
import startup.TermStatusCallable

class SettingsRepositoryImpl(override val clock: Clock) : SettingsRepository, SettingsDateRepository {
    override val userSettings = UserSettings

    override fun clearTermAgreements(): Single<*> = Single.create(ClearTermAgreementsCallable(this, 6))

    override fun saveLastUpdateDate(lastUpdateDate: String): Completable =
            Completable.fromCallable(SaveLastUpdateDateCallable(this, lastUpdateDate))

    /**
     * The date is read when this method is called, not on subscription, and a null date is emitted
     * as an empty string.
     */
    override fun getLastUpdateDate(): Single<String> = Single.just(userSettings.lastUpdateDate ?: "")

    override fun getTermStatus(): Single<*> = Single.create(TermStatusCallable(this, 4))

    override fun clearWifiSettings(): Single<*> = Single.create(MultiCallback(this, 6))

    @Suppress("UNCHECKED_CAST")
    override fun checkDailyUpdate(): Single<*> = Single.defer(SettingsCallable(this, 0) as Callable<Single<Any>>)
}
