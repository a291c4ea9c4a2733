/*
 * When called, copies its lastUpdateDate string into the repository's userSettings. It returns an
 * already-completed Completable only as the callable's value, which Completable.fromCallable
 * discards.
 */
package settings

import app.settings.SettingsDateRepository
import io.reactivex.Completable

import java.util.concurrent.Callable

class SaveLastUpdateDateCallable(val repository: SettingsDateRepository, val lastUpdateDate: String) : Callable<Any> {
    override fun call(): Any {
        repository.userSettings.apply {
            this.lastUpdateDate = this@SaveLastUpdateDateCallable.lastUpdateDate
        }
        return Completable.complete()
    }
}
