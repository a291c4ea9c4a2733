/*
 * Each get() returns a new RequestingPermissionsSubcomponentFactory given the ActivityComponent's
 * baseComponent and self, read at call time.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderC implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderC(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new RequestingPermissionsSubcomponentFactory(subcomponent.baseComponent, subcomponent.self);
    }
}
