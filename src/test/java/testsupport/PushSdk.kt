package testsupport

import android.content.Context
import com.fenletia.jw2.R
import pusher.PusherClient
import pusher.PusherUtils

/** Starts the push SDK client with the configured service name and API key, as the Application does. */
fun startPushSdk(context: Context) {
    PusherUtils.pusherClient = PusherClient(context).apply {
        start(context.getString(R.string.pt_service_name), context.getString(R.string.pt_api_key))
    }
}
