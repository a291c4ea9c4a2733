/*
 * Keeps the AppComponent and ActivityComponent it was given and, after confirming the object is a
 * non-null UserAttributeRegistrationActivity, returns a new UserAttributeInjector over both, one
 * per build call.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity;
import injection.MembersInjector;

public final class UserAttributeSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public UserAttributeSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((UserAttributeRegistrationActivity) view).getClass();
        return new UserAttributeInjector(component, subcomponent);
    }
}
