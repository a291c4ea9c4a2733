/*
 * A Dagger factory whose get() takes the OkHttpClient from a new ApiVersionClientHolder, runs it
 * through AppModule.checkProvided and returns it, so every call creates a new holder.
 */
package app.di;

import api2.ApiVersionClientHolder;
import core.AppModule;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;

public final class ConfigurationProvider implements Factory {

    public final AppModule owner;

    public ConfigurationProvider(AppModule appModule) {
        owner = appModule;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException here if the module is null.
        owner.getClass();
        OkHttpClient httpClient = (OkHttpClient) new ApiVersionClientHolder().getClient().getValue();
        AppModule.checkProvided(httpClient);
        return httpClient;
    }
}
