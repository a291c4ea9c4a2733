/*
 * Each get() returns a new WifiInfoSubcomponentFactory; that factory keeps baseComponent and does
 * not store the self argument.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderH implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderH(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new WifiInfoSubcomponentFactory(subcomponent.baseComponent, subcomponent.self);
    }
}
