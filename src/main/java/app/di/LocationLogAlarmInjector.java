/*
 * Fills a LocationLogAlarmBroadcastReceiver's locationLogManager with whatever
 * AppComponent.createLocationLogManager returns, called once per injection.
 */
package app.di;

import com.fenletia.jfw2.receiver.LocationLogAlarmBroadcastReceiver;
import injection.MembersInjector;

public final class LocationLogAlarmInjector implements MembersInjector {

    public final AppComponent component;

    public LocationLogAlarmInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object instance) {
        ((LocationLogAlarmBroadcastReceiver) instance).locationLogManager = component.createLocationLogManager();
    }
}
