/*
 * Builds the registration event in the map step of sendSessionEvent, using the SSID and
 * re-registration reason given at construction.
 */
package app.location.event

import android.location.Location
import com.fenletia.jfw2.analytics.FirebaseRegistMemberEvent
import app.config2.AppSettings
import option.Option
import wifi.ConnectedSsid

class RegistrationEventMapper(
    private val appInfo: ConnectedSsid?,
    private val reason: String
) : Function1<Pair<Pair<Option<Location>, String?>, Pair<AppSettings?, String>>, FirebaseRegistMemberEvent> {
    /**
     * The !! depends on PairNonBlankNameFilter running first. A missing location gives null
     * coordinates, a missing SSID gives an empty string, and a missing content version gives
     * "0.0.0".
     */
    override fun invoke(h: Pair<Pair<Option<Location>, String?>, Pair<AppSettings?, String>>) =
        FirebaseRegistMemberEvent(
            h.first.second!!,
            h.first.first.orNull()?.latitude,
            h.first.first.orNull()?.longitude,
            appInfo?.ssid.orEmpty(),
            contVer = h.second.first?.content?.version?:"0.0.0",
            reregistration = reason,
            mapVer = h.second.second
        )
}
