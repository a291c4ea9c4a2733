/*
 * Checks that the object is a non-null PermissionRequestDialog, then returns a
 * TopPageMembersInjector built from the AppComponent alone; the ActivityComponent argument is not
 * kept.
 */
package app.di;

import com.fenletia.jfw2.ui.top.PermissionRequestDialog;
import injection.MembersInjector;

public final class TopSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public TopSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((PermissionRequestDialog) view).getClass();
        return new TopPageMembersInjector(component);
    }
}
