package app.di;

import api2.ApiVersionClientHolder;
import appmodule.AppModule;
import http.HttpClient;
import internal.Factory;

public final class ConfigurationProvider implements Factory {

    public final AppModule owner;

    public ConfigurationProvider(AppModule appModule) {
        owner = appModule;
    }

    @Override
    public final Object get() {
        // getClass() here only throws NullPointerException when owner is null. The module is not
        // otherwise used.
        owner.getClass();
        HttpClient httpClient = (HttpClient) new ApiVersionClientHolder().client.getValue();
        AppModule.checkProvided(httpClient);
        return httpClient;
    }
}
