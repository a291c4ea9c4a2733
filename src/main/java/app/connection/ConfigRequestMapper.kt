/*
 * Wraps a string as the errorCode of a connected, processing status flag carrying the fixed
 * languages list.
 */
package app.connection

class ConfigRequestMapper(val languages: List<String>) : (String) -> WifiAuthPresenter.WifiAuthorizationStatusFlag {
    override fun invoke(s: String): WifiAuthPresenter.WifiAuthorizationStatusFlag {
        return WifiAuthPresenter.WifiAuthorizationStatusFlag(connected = true, processing = true, errorCode = s, languages = languages)
    }
}
