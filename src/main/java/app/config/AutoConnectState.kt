package app.config

import com.fenletia.jw2.R

/** The auto-connect condition of the SSID list filter. */
enum class AutoConnectState(val labelRes: Int) {
    ON_CHECKED(R.string.filter_condition_auto_connect_on),
    OFF_CHECKED(R.string.filter_condition_auto_connect_off),
    NOT_CHECK(0)
}
