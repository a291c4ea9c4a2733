/*
 * Declares Single-returning reads and writes of a connection setting.
 */
package app.configuration

import io.reactivex.Single

interface NotificationConfigurationRepository {
    fun getConnectionSetting(): Single<*>
    fun setConnectionSetting(endPoint: Boolean): Single<*>
}
