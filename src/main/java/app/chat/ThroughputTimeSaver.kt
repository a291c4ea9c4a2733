/*
 * Stores the throughput measurement time string in shared preferences, then signals success.
 */
package app.chat

import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.Serializable

class ThroughputTimeSaver(
    val _target: Any,
    val variableName: Serializable?
) : SingleOnSubscribe<Unit> {

    override fun subscribe(emitter: SingleEmitter<Unit>) {
        val repository = _target as SharedPreferenceAppConfigRepository
        val measurementTime = variableName as String?
        repository.preferences.edit().putString("THROUGHPUT_MEASUREMENT_TIME", measurementTime).apply()
        // apply writes asynchronously, so success is emitted before the value reaches disk; a null
        // time removes the key.
        emitter.onSuccess(Unit)
    }
}
