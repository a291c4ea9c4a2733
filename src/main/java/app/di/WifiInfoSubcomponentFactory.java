/*
 * Confirms a non-null LocationPermissionDialog through the cast and getClass, then returns a new
 * WifiInfoInjector built from the AppComponent alone; the ActivityComponent is not retained.
 */
package app.di;

import injection.MembersInjector;
import app.top.wifi.LocationPermissionDialog;

public final class WifiInfoSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public WifiInfoSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((LocationPermissionDialog) view).getClass();
        return new WifiInfoInjector(component);
    }
}
