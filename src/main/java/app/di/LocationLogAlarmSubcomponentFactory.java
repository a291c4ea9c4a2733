/*
 * Casts the object to LocationLogAlarmBroadcastReceiver and calls getClass on it, so a wrong type
 * throws ClassCastException and null throws NullPointerException. It then returns a new
 * LocationLogAlarmInjector that shares this factory's component.
 */
package app.di;

import com.fenletia.jfw2.receiver.LocationLogAlarmBroadcastReceiver;
import injection.MembersInjector;

public final class LocationLogAlarmSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public LocationLogAlarmSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((LocationLogAlarmBroadcastReceiver) view).getClass();
        return new LocationLogAlarmInjector(component);
    }
}
