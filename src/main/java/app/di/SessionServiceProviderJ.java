/*
 * Each get() call builds a new ActivitySubcomponentFactory from the ActivityComponent's
 * baseComponent and self fields as read then.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderJ implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderJ(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ActivitySubcomponentFactory(subcomponent.baseComponent, subcomponent.self);
    }
}
