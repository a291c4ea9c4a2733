/*
 * Sets an UpdatingWifiConfigurationsService's wifiManager from AppComponent.createWifiManager and
 * its accessPointRepository from accessPointRepositoryProvider.get(). Both are evaluated afresh on
 * every injectMembers call, and an object of another type throws ClassCastException.
 */
package app.di;

import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService;
import injection.MembersInjector;

public final class UpdatingWifiServiceInjector implements MembersInjector {

    public final AppComponent component;

    public UpdatingWifiServiceInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object o) {
        UpdatingWifiConfigurationsService instance = (UpdatingWifiConfigurationsService) o;
        instance.wifiManager = component.createWifiManager();
        instance.accessPointRepository = component.accessPointRepositoryProvider.get();
    }
}
