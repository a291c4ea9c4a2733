/*
 * Accepts both components but keeps neither. build checks that the object is a non-null
 * RequestingLocationPermissionsFragment and returns an anonymous injector whose injectMembers
 * leaves the instance unchanged.
 */
package app.di;

import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment;
import injection.MembersInjector;

public final class RequestingPermissionsSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public RequestingPermissionsSubcomponentFactory(AppComponent appComponent,
                                                    ActivityComponent activityComponent) {
    }

    @Override
    public final MembersInjector build(Object view) {
        ((RequestingLocationPermissionsFragment) view).getClass();
        // Each build returns a new no-op injector.
        return new MembersInjector() { @Override public void injectMembers(Object instance) { } };
    }
}
