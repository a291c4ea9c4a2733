/*
 * Checks that the object is a non-null LocationPermissionActivity (a wrong type throws
 * ClassCastException, null throws NullPointerException), then returns a LocationPermissionInjector
 * bound to the stored AppComponent.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.LocationPermissionActivity;
import injection.MembersInjector;

public final class LocationPermissionSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public LocationPermissionSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((LocationPermissionActivity) view).getClass();
        return new LocationPermissionInjector(component);
    }
}
