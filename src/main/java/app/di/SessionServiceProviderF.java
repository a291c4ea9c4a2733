/*
 * Every get() creates a new ServiceBundleFour from the ActivityComponent's baseComponent and self,
 * read at call time.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderF implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderF(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ServiceBundleFour(subcomponent.baseComponent, subcomponent.self);
    }
}
