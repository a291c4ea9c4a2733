/*
 * Validates a non-null UpdatingWifiConfigurationsService through the cast and getClass, then
 * returns a new UpdatingWifiServiceInjector that shares this factory's AppComponent.
 */
package app.di;

import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService;
import injection.MembersInjector;

public final class UpdatingWifiServiceSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public UpdatingWifiServiceSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((UpdatingWifiConfigurationsService) view).getClass();
        return new UpdatingWifiServiceInjector(component);
    }
}
