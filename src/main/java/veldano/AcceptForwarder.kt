/*
 * Pushes each received string into the BehaviorRelay, which keeps it as its latest value.
 */
package veldano

import com.jakewharton.rxrelay2.BehaviorRelay

class AcceptForwarder(val stream: BehaviorRelay<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        this.stream.accept(text)
    }
}
