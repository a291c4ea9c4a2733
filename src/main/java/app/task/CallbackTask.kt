/*
 * Runs one of two deferred callbacks chosen by kind, casting the untyped fields to the types that
 * branch expects; a mismatch throws ClassCastException. Kind 0 forwards a format change to a
 * playback controller's owner. Any other kind checks a network's capabilities and may schedule a
 * travel guide reload.
 */
package app.task

import android.net.Network
import android.net.NetworkCapabilities
import app.decoder.FormatListener
import app.travelguide.ui.TravelGuideFragment
import com.google.android.exoplayer2.Format

// kind selects which deferred callback runs; the other fields are its arguments
class CallbackTask(val kind: Int, val target: Any?, val argument: Any?, val extra: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as PlaybackController.PlaybackListener
                val format = argument as Format?
                val listener = extra as FormatListener?
                controller.owner.onInputFormatChanged(format, listener)
            }

            else -> {
                val capabilities = target as NetworkCapabilities
                val fragment = argument as TravelGuideFragment
                val network = extra as Network
                // Both the internet and the validated capability are needed; a network that has
                // internet but is not validated changes nothing.
                val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                // Only the first usable network triggers the pending reload
                if (hasInternet && isValidated && !fragment.isNetworkAvailable) {
                    fragment.isNetworkAvailable = true

                    // The reload is posted to the UI thread only while the fragment is waiting for
                    // a network and no reload is already running.
                    if (fragment.isWaitingForNetwork && !fragment.isReloading) {
                        fragment.requireActivity().runOnUiThread(androidx.activity.e_2(fragment, 8))
                    }
                }
            }
        }
    }
}
