package app.dispatch2

import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Saves the version at which the stored BSSIDs were last reset, the value MultiCallback kind 5
 * reads back as BSSID_RESET_VERSION.
 */
class SwitchTask(private val kind: Int, private val target: Any, private val version: String) :
    SingleOnSubscribe<Unit> {

    override fun subscribe(emitter: SingleEmitter<Unit>) {
        val repository = target as SharedPreferenceAppConfigRepository
        repository.preferences.edit().putString("BSSID_RESET_VERSION", version).apply()
        emitter.onSuccess(Unit)
    }
}
