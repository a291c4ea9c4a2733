/*
 * Reads hikariPollingInterval from an AppConfig, returned untyped as Any?.
 */
package app.ads

import app.config.AppConfig

object GetHikariPollingInterval : Function1<AppConfig, Any?> {
    override fun invoke(config: AppConfig): Any? = config.hikariPollingInterval
}
