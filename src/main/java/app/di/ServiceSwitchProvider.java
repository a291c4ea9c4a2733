/*
 * A Dagger factory that serves three bindings from one class, picked by the integer given at
 * construction. With 0 it returns the OkHttpClient of a new ApiVersionClientHolderV2 after
 * AppModule.checkProvided; with 1 a new UserSettingsRoamingSource; with anything else a new
 * AttributeStoreImpl.
 */
package app.di;

import api2.ApiVersionClientHolderV2;
import core.AppModule;
import attribute.AttributeStoreImpl;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import app.settings.UserSettingsRoamingSource;

public final class ServiceSwitchProvider implements Factory {

    public final int operations;

    public final AppModule owner;

    public ServiceSwitchProvider(AppModule appModule, int i) {
        operations = i;
        owner = appModule;
    }

    // The id given at construction selects which binding this factory provides.
    @Override
    public final Object get() {
        int i = operations;
        switch (i) {
            case 0:
                AppModule appModule = owner;
                // Each branch calls getClass on owner first, so a null module throws
                // NullPointerException whatever the id.
                appModule.getClass();
                OkHttpClient httpClient = (OkHttpClient) new ApiVersionClientHolderV2().getClient().getValue();
                AppModule.checkProvided(httpClient);
                return httpClient;
            case 1:
                AppModule appModule2 = owner;
                appModule2.getClass();
                return new UserSettingsRoamingSource();
            // Every id other than 0 and 1, such as 2 or -1, falls here and yields an
            // AttributeStoreImpl.
            default:
                AppModule appModule3 = owner;
                appModule3.getClass();
                return new AttributeStoreImpl();
        }
    }
}
