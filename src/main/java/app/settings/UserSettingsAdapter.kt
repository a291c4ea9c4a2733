/*
 * Backs the notification configuration repository with the isCheckedNotifyAnything flag of
 * UserSettings, wrapping each read and write in a Single.
 */
package app.settings

import com.fenletia.jfw2.model.UserSettings
import app.configuration.NotificationConfigurationRepository
import io.reactivex.Single

class UserSettingsAdapter : NotificationConfigurationRepository {

    val setting = UserSettings

    override fun getConnectionSetting(): Single<Boolean> {
        // The flag is read when this method is called, not when the Single is subscribed to.
        return Single.just(setting.isCheckedNotifyAnything)
    }

    override fun setConnectionSetting(notify: Boolean): Single<Boolean> {
        // The write happens right away, before any subscriber; the Single only echoes the given
        // value.
        setting.isCheckedNotifyAnything = notify

        return Single.just(notify)
    }
}
