package app.stream

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A stream of states: keeps the latest value and replays it to each new subscriber (a BehaviorRelay).
 */
class StateStream<T : Any> private constructor(private val relay: BehaviorRelay<T>) : Relay<T>() {
    constructor() : this(BehaviorRelay.create())

    val value: T?
        get() = relay.value

    fun currentValue(): T? = relay.value

    /** The stream itself, for the callers that read the store in the call form (`store.x()`). */
    operator fun invoke(): StateStream<T> = this

    /** The latest value, in the call forms the Wi-Fi engine reads it by (`store.x().d()`, `.value()`). */
    fun d(): T? = relay.value

    fun value(): T? = relay.value

    /** The latest value, under the name the Application reads it by. */
    val adList: T?
        get() = relay.value

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    companion object {
        @JvmStatic
        fun <T : Any> createDefault(value: T) = StateStream(BehaviorRelay.createDefault(value))
    }
}
