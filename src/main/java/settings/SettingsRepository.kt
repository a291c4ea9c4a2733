/*
 * Declares settings operations returned as Rx types, covering term agreements, the last update
 * date, Wi-Fi settings and a daily update check.
 */
package settings

import io.reactivex.Completable
import io.reactivex.Single

interface SettingsRepository {
    fun clearTermAgreements(): Single<*>
    fun saveLastUpdateDate(lastUpdateDate: String): Completable
    fun getLastUpdateDate(): Single<String>
    fun getTermStatus(): Single<*>
    fun clearWifiSettings(): Single<*>
    fun checkDailyUpdate(): Single<*>
}
