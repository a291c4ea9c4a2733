package app.config

/** The auto-connect condition of the SSID list filter. */
enum class AutoConnectState {
    ON_CHECKED,
    OFF_CHECKED,
    NOT_CHECK
}
