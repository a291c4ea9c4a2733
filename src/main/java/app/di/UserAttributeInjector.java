/*
 * Fills three fields of a UserAttributeRegistrationActivity: analyticsDispatcher through the
 * static AppComponent.createDeviceInfoManager, and preferenceStore and sessionStore through static
 * ActivityComponent factories given the stored subcomponent.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity;
import injection.MembersInjector;

public final class UserAttributeInjector implements MembersInjector {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public UserAttributeInjector(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final void injectMembers(Object o) {
        UserAttributeRegistrationActivity instance = (UserAttributeRegistrationActivity) o;
        instance.analyticsDispatcher = AppComponent.createDeviceInfoManager(component);
        // The field names differ from the factories: preferenceStore gets the registration view
        // model and sessionStore gets the date view model.
        instance.preferenceStore = ActivityComponent.createRegistrationViewModel(subcomponent);
        instance.sessionStore = ActivityComponent.createDateViewModel(subcomponent);
    }
}
