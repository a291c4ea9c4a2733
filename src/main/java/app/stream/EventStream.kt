package app.stream

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A stream of events: values accepted here go to the current subscribers only (a PublishRelay).
 */
class EventStream<T : Any> : Relay<T>() {
    private val relay = PublishRelay.create<T>()

    /** The stream itself, for the callers that read the store in the call form (`store.x()`). */
    operator fun invoke(): EventStream<T> = this

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
