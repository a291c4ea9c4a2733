/*
 * Pushes each SsidServiceDescription into a BehaviorRelay, so later subscribers receive the most
 * recent one immediately.
 */
package servicedescription

import com.jakewharton.rxrelay2.BehaviorRelay

import wifi.SsidServiceDescription

class SsidServiceDescriptionAcceptor(
        private val receiver: BehaviorRelay<SsidServiceDescription>
) : (SsidServiceDescription) -> Unit {
    override fun invoke(state: SsidServiceDescription) {
        receiver.accept(state)
    }
}
