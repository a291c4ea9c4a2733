/*
 * Builds a LocationEvent from the nested pair that ConfigPairMapper produces: the appId,
 * coordinates from the optional location, the settings version and the trailing string.
 */
package app.support

import android.location.Location
import app.config2.AppSettings
import app.location.event.LocationEvent
import option.Option

object LocationRequestMapper : Function1<Pair<Pair<Option<Location>, String?>, Pair<AppSettings?, String>>, LocationEvent> {
    override fun invoke(pair: Pair<Pair<Option<Location>, String?>, Pair<AppSettings?, String>>): LocationEvent {
        val location = pair.first.first
        // Falls back to "0.0.0" when the settings, content or version is null; an empty location
        // gives null latitude and longitude, and a null appId throws.
        val version = pair.second.first?.content?.version ?: "0.0.0"
        return LocationEvent(pair.first.second!!, location.valueOrNull?.latitude,
            location.valueOrNull?.longitude, version, pair.second.second)
    }
}
