/*
 * Each get() returns a new SplashSubcomponentFactory, which stores baseComponent and self so a
 * later SplashInjector can draw its providers from them.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderD implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderD(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new SplashSubcomponentFactory(subcomponent.baseComponent, subcomponent.self);
    }
}
