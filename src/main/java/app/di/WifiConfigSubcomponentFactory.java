/*
 * After checking that the object is a non-null WifiPermissionDialogFragment, returns a new
 * WifiConfigInjector over the AppComponent; the ActivityComponent argument is not retained.
 */
package app.di;

import injection.MembersInjector;
import app.top.wifi.WifiPermissionDialogFragment;

public final class WifiConfigSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public WifiConfigSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((WifiPermissionDialogFragment) view).getClass();
        return new WifiConfigInjector(component);
    }
}
