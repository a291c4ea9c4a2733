/*
 * Holds both components. build checks that the argument is a non-null
 * UserEmailConfirmationActivity, throwing ClassCastException or NullPointerException otherwise,
 * and returns a new UserEmailConfirmationInjector that uses both.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity;
import injection.MembersInjector;

public final class UserEmailConfirmationSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public UserEmailConfirmationSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((UserEmailConfirmationActivity) view).getClass();
        return new UserEmailConfirmationInjector(component, subcomponent);
    }
}
