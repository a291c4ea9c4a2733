/*
 * Copies a credential's app ID, with dashes stripped, and its password into holders the caller
 * shares, so "ab-12" becomes "ab12"; a null credential leaves both unchanged.
 */
package app.wifi.connect

import kotlin.jvm.internal.Ref
import member.MemberInformationSpec

class CredentialCapture(
        val ssidHolder: Ref.ObjectRef<String>,
        val passwordHolder: Ref.ObjectRef<String?>
) : (MemberInformationSpec?) -> Unit {
    override fun invoke(credential: MemberInformationSpec?) {
        credential?.let {
            ssidHolder.element = it.appId.replace("-", "")
            passwordHolder.element = it.password
        }
    }
}
