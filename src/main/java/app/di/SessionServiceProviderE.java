/*
 * Every get() creates a new ServiceBundleThree from the ActivityComponent's baseComponent and
 * self, read at call time.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderE implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderE(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ServiceBundleThree(subcomponent.baseComponent, subcomponent.self);
    }
}
