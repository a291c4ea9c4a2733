/*
 * Reads intervalSecondsForScanning from an AppConfig, returned untyped as Any?.
 */
package app.ads

import app.config.AppConfig

internal object ExtractSecondField : Function1<AppConfig, Any?> {
    override fun invoke(it: AppConfig) = it.intervalSecondsForScanning
}
