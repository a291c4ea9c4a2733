package app.lifecycle

import app.flux.FluxAction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject

class ActionBus {
    val events = PublishSubject.create<FluxAction>()

    /**
     * PublishSubject keeps no history, so only subscribers present at dispatch receive the action.
     */
    fun dispatch(action: FluxAction) {
        events.onNext(action)
    }
}

// Adapts a Kotlin function to an Rx Predicate.
class TestFunction(private val function: (Any?) -> Any?) : Predicate<Any> {
    override fun test(predicate: Any): Boolean {
        // Throws ClassCastException if the function returns anything but a Boolean.
        return function(predicate) as Boolean
    }
}

// Adapts a Kotlin function to an Rx Function.
class ApplyFunction(private val function: (Any?) -> Any?) : Function<Any, Any?> {
    override fun apply(any: Any): Any? {
        return function(any)
    }
}
