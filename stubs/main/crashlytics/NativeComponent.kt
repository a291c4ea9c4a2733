// Stand-in for Crashlytics' native crash-reporting component and its proxy (internal to firebase-crashlytics,
// not in the tree): the proxy holds the component once it is available. Only what the project calls.
package crashlytics

import java.util.concurrent.atomic.AtomicReference

/** The native crash-reporting component (this machine has none to report). */
interface NativeComponent

class NativeComponentProxy {
    val availableComponent = AtomicReference<NativeComponent?>()
}
