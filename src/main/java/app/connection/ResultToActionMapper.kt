/*
 * Wraps each ManagedSsidInfo, unchanged, in an AuthResult.ConnectionResult.
 */
package app.connection

import app.wifi.ManagedSsidInfo
import kotlin.jvm.functions.Function1

object ResultToActionMapper : Function1<ManagedSsidInfo, AuthResult.ConnectionResult> {
    override fun invoke(it: ManagedSsidInfo): AuthResult.ConnectionResult {
        return AuthResult.ConnectionResult(it)
    }
}
