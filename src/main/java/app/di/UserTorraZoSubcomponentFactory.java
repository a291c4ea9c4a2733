/*
 * Keeps the AppComponent and ActivityComponent and, once the argument checks out as a non-null
 * UserMailAddressRegistrationActivity, returns a new UserMailAddressActivityMembersInjector built
 * from both, one per build call.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity;
import injection.MembersInjector;

public final class UserTorraZoSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public UserTorraZoSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((UserMailAddressRegistrationActivity) view).getClass();
        return new UserMailAddressActivityMembersInjector(component, subcomponent);
    }
}
