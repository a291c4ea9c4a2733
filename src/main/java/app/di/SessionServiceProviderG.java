/*
 * Each get() returns a new TopSubcomponentFactory; that factory keeps only baseComponent, though
 * self is passed as well.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderG implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderG(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new TopSubcomponentFactory(subcomponent.baseComponent, subcomponent.self);
    }
}
