package servicedescription

import pc.b_2
import wifi.SsidServiceDescription

class SsidServiceDescriptionAcceptor(
        private val receiver: b_2
) : (SsidServiceDescription) -> Unit {
    /**
     * Forwards each description to the receiver unchanged.
     */
    override fun invoke(state: SsidServiceDescription) {
        receiver.accept(state)
    }
}
