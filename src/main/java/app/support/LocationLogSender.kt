/*
 * Forwards a location event to the log manager's analytics dispatcher as a network event; a null
 * event throws NullPointerException.
 */
package app.support

import app.location.event.LocationEvent
import com.fenletia.jfw2.util.LocationLogManager

class LocationLogSender(val logManager: LocationLogManager) : Function1<LocationEvent?, Unit> {
    override fun invoke(locationLog: LocationEvent?) {
        logManager.analyticsDispatcher.sendNetworkEvent(locationLog!!)
    }
}
