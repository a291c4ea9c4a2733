/*
 * Each get() returns a new WifiConfigSubcomponentFactory; that factory keeps baseComponent and
 * does not store the self argument.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderI implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderI(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new WifiConfigSubcomponentFactory(subcomponent.baseComponent, subcomponent.self);
    }
}
