/*
 * Holds both the AppComponent and the ActivityComponent. After checking that the argument is a
 * non-null MapPinDetailsFragment, it passes both to a new MapPinDetailsSubcomponent, which is the
 * returned members injector.
 */
package app.di;

import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsFragment;
import injection.MembersInjector;

public final class MapPinDetailsSubcomponentFactory implements MembersInjector.SubcomponentBuilderInterface {

    public final AppComponent component;

    public final ActivityComponent subcomponent;

    public MapPinDetailsSubcomponentFactory(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;
        subcomponent = activityComponent;
    }

    @Override
    public final MembersInjector build(Object view) {
        ((MapPinDetailsFragment) view).getClass();
        return new MapPinDetailsSubcomponent(component, subcomponent);
    }
}
