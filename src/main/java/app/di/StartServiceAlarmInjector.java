/*
 * Gives a StartServiceAlarmBroadcastReceiver its deviceInfo from the AppComponent's
 * deviceInfoProvider, and a new AlarmScheduler, created on every injection, for
 * startServiceAlarmManager.
 */
package app.di;

import app.support.AlarmScheduler;
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver;
import injection.MembersInjector;

public final class StartServiceAlarmInjector implements MembersInjector {

    public final AppComponent component;

    public StartServiceAlarmInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object o) {
        StartServiceAlarmBroadcastReceiver instance = (StartServiceAlarmBroadcastReceiver) o;
        instance.deviceInfo = component.deviceInfoProvider.get();
        // Null-checks appModule before the scheduler is built.
        component.appModule.getClass();
        AlarmScheduler alarmScheduler = new AlarmScheduler();
        instance.startServiceAlarmManager = alarmScheduler;
    }
}
