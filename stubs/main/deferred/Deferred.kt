// Stand-in for Firebase components' deferred dependency (internal to firebase-components, not in the tree): a
// handler is told when the deferred value's provider becomes available. Only what the project calls.
package deferred

interface Provider {
    fun get(): Any?
}

interface Deferred {
    interface DeferredHandler {
        fun onNativeComponentAvailable(provider: Provider)
    }
}
