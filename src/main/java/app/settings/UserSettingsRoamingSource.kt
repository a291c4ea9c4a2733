/*
 * Backs the roaming setting with UserSettings.considerLocationPermissionRequest.
 */
package app.settings

import com.fenletia.jfw2.model.UserSettings
import io.reactivex.Single

class UserSettingsRoamingSource : BooleanSettingSource {
    private val settings = UserSettings
    override fun getRoamingSetting(): Single<Boolean> {
        return Single.just(settings.considerLocationPermissionRequest)
    }

    /**
     * Stores and emits false regardless of the prior value, at call time rather than on
     * subscription.
     */
    override fun setRoamingSetting(): Single<Boolean> {
        settings.considerLocationPermissionRequest = false
        return Single.just(false)
    }
}
