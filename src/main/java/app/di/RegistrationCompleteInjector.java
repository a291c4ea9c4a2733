/*
 * Fills four fields of a RegistrationCompleteActivity: two from AppComponent factory methods, one
 * from the AppComponent's analyticsRepositoryProvider and one from the ActivityComponent's
 * apiRepositoryProvider, so both components are kept from construction.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity;
import injection.MembersInjector;

public final class RegistrationCompleteInjector implements MembersInjector {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public RegistrationCompleteInjector(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final void injectMembers(Object o) {
        RegistrationCompleteActivity instance = (RegistrationCompleteActivity) o;
        instance.screenAnalyticsDispatcher = AppComponent.createDeviceInfoManager(component);
        instance.analyticsDispatcher = component.createAnalyticsService();
        // get() runs anew on each injection, so whether activities share an instance depends on
        // how these providers scope their values.
        instance.sharedStore = component.analyticsRepositoryProvider.get();
        instance.settingsStore = subcomponent.apiRepositoryProvider.get();
    }
}
