/*
 * Sets a LocationPermissionDialog's requestLocationPermission to the result of the AppComponent's
 * analyticsRepositoryProvider.get(), called once per injectMembers.
 */
package app.di;

import injection.MembersInjector;
import app.top.wifi.LocationPermissionDialog;

public final class WifiInfoInjector implements MembersInjector {

    public final AppComponent component;

    public WifiInfoInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object instance) {
        ((LocationPermissionDialog) instance).requestLocationPermission = component.analyticsRepositoryProvider.get();
    }
}
