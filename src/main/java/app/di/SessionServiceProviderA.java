/*
 * Each get() call builds a new MenuTopSubcomponentBuilder from the ActivityComponent's
 * baseComponent and self fields as they are at that moment.
 */
package app.di;

import inject.Provider;

public final class SessionServiceProviderA implements Provider<Object> {

    public final ActivityComponent subcomponent;

    public SessionServiceProviderA(ActivityComponent activityComponent) {
        subcomponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new MenuTopSubcomponentBuilder(subcomponent.baseComponent, subcomponent.self);
    }
}
