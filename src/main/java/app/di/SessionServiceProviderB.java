/*
 * Every get() creates a new ServiceBundleTwo from the ActivityComponent's baseComponent and self,
 * read at call time.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderB implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderB(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ServiceBundleTwo(subcomponent.baseComponent, subcomponent.self);
    }
}
