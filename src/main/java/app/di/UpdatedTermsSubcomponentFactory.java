/*
 * Stores both components and, once the argument passes the UpdatedTermsOfUseActivity cast and null
 * check, returns a new UpdatedTermsInjector built from them, so every build reruns that injector's
 * provider setup.
 */
package app.di;

import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity;
import injection.MembersInjector;

public final class UpdatedTermsSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public UpdatedTermsSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((UpdatedTermsOfUseActivity) view).getClass();
        return new UpdatedTermsInjector(component, subcomponent);
    }
}
