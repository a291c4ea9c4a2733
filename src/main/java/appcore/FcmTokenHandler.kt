package appcore

import com.fenletia.jfw2.JapanFreeWifiApplication
import app.session.j_2

class FcmTokenHandler(private val application: JapanFreeWifiApplication) : (j_2) -> Unit {
    /**
     * Does nothing when the manager or the token value is null.
     */
    override fun invoke(token: j_2) {
        application.valneRioManager?.let { manager ->
            token.a()?.let { manager.d(it) }
        }
    }
}
