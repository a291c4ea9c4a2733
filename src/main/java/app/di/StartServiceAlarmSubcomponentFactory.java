/*
 * After the cast and getClass confirm a non-null StartServiceAlarmBroadcastReceiver (otherwise
 * ClassCastException or NullPointerException), returns a new StartServiceAlarmInjector over the
 * stored AppComponent.
 */
package app.di;

import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver;
import injection.MembersInjector;

public final class StartServiceAlarmSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public StartServiceAlarmSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((StartServiceAlarmBroadcastReceiver) view).getClass();
        return new StartServiceAlarmInjector(component);
    }
}
