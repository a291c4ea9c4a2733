/*
 * Writes the roaming flag to shared preferences when subscribed and then succeeds; apply() saves
 * asynchronously, so success does not mean the write reached disk.
 */
package app.settings

import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class RoamingSettingSaver(
    private val configRepository: SharedPreferenceAppConfigRepository,
    private val enabled: Boolean
) :
    SingleOnSubscribe<Unit> {
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        configRepository.preferences.edit().putBoolean("IS_OPEN_ROAMING_SETTING_ON", enabled).apply()
        emitter.onSuccess(Unit)
    }
}
