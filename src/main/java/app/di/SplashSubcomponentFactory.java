/*
 * Stores both components and, once the argument passes the SplashActivity cast and null check,
 * returns a new SplashInjector over them, so every build reruns that injector's provider setup.
 */
package app.di;

import com.fenletia.jfw2.ui.splash.SplashActivity;
import injection.MembersInjector;

public final class SplashSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public SplashSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((SplashActivity) view).getClass();
        return new SplashInjector(component, subcomponent);
    }
}
