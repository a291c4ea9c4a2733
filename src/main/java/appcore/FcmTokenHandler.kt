/*
 * Receives a Firebase instance-ID result and registers its token with the application's
 * valneRioManager, doing nothing when either is null.
 */
package appcore

import com.fenletia.jfw2.JapanFreeWifiApplication
import com.google.firebase.iid.InstanceIdResult

class FcmTokenHandler(private val application: JapanFreeWifiApplication) : (InstanceIdResult) -> Unit {
    override fun invoke(token: InstanceIdResult) {
        application.valneRioManager?.let { manager ->
            token.token?.let { manager.registerDeviceToken(it) }
        }
    }
}
