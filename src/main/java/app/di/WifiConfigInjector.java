/*
 * Assigns a WifiPermissionDialogFragment's viewModelFactory the value from the AppComponent's
 * analyticsRepositoryProvider, calling get() once per injection.
 */
package app.di;

import injection.MembersInjector;
import app.top.wifi.WifiPermissionDialogFragment;

public final class WifiConfigInjector implements MembersInjector {

    public final AppComponent component;

    public WifiConfigInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object instance) {
        ((WifiPermissionDialogFragment) instance).viewModelFactory = component.analyticsRepositoryProvider.get();
    }
}
