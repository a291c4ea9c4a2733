/*
 * Validates the object as a non-null MainService through the cast and getClass, then returns a new
 * MainServiceMembersInjector built on the stored AppComponent.
 */
package app.di;

import com.fenletia.jfw2.service.MainService;
import injection.MembersInjector;

public final class MainServiceSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public MainServiceSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((MainService) view).getClass();
        return new MainServiceMembersInjector(component);
    }
}
