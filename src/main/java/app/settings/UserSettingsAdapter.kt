package app.settings

import com.fenletia.jfw2.model.UserSettings
import gj.k_2
import qi.u_2

class UserSettingsAdapter : ConnectionSettingSource {

    val setting = UserSettings

    /**
     * Returns the value it was given, not a fresh read of the setting.
     */
    override fun getConnectionSetting(): k_2<Boolean> {
        return u_2.d(setting.notifyAnything)
    }

    override fun setConnectionSetting(notify: Boolean): k_2<Boolean> {
        setting.notifyAnything = notify

        return u_2.d(notify)
    }
}
