/*
 * Assigns five fields of a UserEmailConfirmationActivity: two action creators from static
 * ActivityComponent factories, store from the ActivityComponent's apiRepositoryProvider,
 * sharedStore from the AppComponent's analyticsRepositoryProvider, and analyticsDispatcher from
 * AppComponent.createDeviceInfoManager.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity;
import injection.MembersInjector;

public final class UserEmailConfirmationInjector implements MembersInjector {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public UserEmailConfirmationInjector(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final void injectMembers(Object o) {
        // A wrong type throws ClassCastException before any assignment; a factory that throws
        // later leaves the earlier fields already set.
        UserEmailConfirmationActivity instance = (UserEmailConfirmationActivity) o;
        instance.userActionCreator = ActivityComponent.createRegistrationViewModel(subcomponent);
        instance.memberActionCreator = ActivityComponent.createApplicationViewModel(subcomponent);
        instance.store = subcomponent.apiRepositoryProvider.get();
        instance.sharedStore = component.analyticsRepositoryProvider.get();
        instance.analyticsDispatcher = AppComponent.createDeviceInfoManager(component);
    }
}
