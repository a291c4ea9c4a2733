package app.chat

import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import io.reactivex.SingleEmitter
import events.ListenerList as ListenerRegistry
import io.reactivex.SingleOnSubscribe
import java.io.Serializable

class ThroughputTimeSaver(
    val _target: Any,
    val variableName: Serializable
) : ListenerRegistry.ChangeListener, SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // A _target of another type throws ClassCastException.
        val repository = _target as SharedPreferenceAppConfigRepository
        val measurementTime = variableName as String
        // apply() writes to disk later, so onSuccess does not wait for the write.
        repository.sharePreference.edit().putString("THROUGHPUT_MEASUREMENT_TIME", measurementTime).apply()
        emitter.onSuccess(Unit)
    }

    override fun invoke(listener: Any?) {
        // リスナーには何も通知しない
        listener as PlaybackListener
    }
}
