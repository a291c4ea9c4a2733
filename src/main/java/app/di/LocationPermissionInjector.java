/*
 * Sets a LocationPermissionActivity's analyticsDispatcher from the static
 * AppComponent.createDeviceInfoManager, using the component held since construction; no other
 * field is touched.
 */
package app.di;

import com.fenletia.jfw2.ui.initial.LocationPermissionActivity;
import injection.MembersInjector;

public final class LocationPermissionInjector implements MembersInjector {

    public final AppComponent component;

    public LocationPermissionInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object instance) {
        ((LocationPermissionActivity) instance).analyticsDispatcher = AppComponent.createDeviceInfoManager(component);
    }
}
