package app.di

import app.lifecycle.ActivityCounter
import app.lifecycle.ActivityCounterFactory
import app.scope.ScopedProvider
import com.fenletia.jfw2.JapanFreeWifiApplication
import dagger.android.AndroidInjector
import javax.inject.Provider

/**
 * The UI subcomponent: the graph of the screens over the app's component. Injecting the
 * Application fills its fields from the app's component and gives it the screens' injectors with
 * the services' ones.
 */
class ActivityComponent(
    @JvmField val baseComponent: AppComponent,
    @JvmField val application: JapanFreeWifiApplication
) : AndroidInjector<JapanFreeWifiApplication> {
    @JvmField
    val self: ActivityComponent = this

    @JvmField
    val appComponent: AppComponent = baseComponent

    /** Scoped to this subcomponent: each rebind counts the activities afresh. */
    @JvmField
    val activityCounterProvider: Provider<ActivityCounter> =
        ScopedProvider.of(ActivityCounterFactory(baseComponent.lifecycleProvider))

    override fun inject(instance: JapanFreeWifiApplication) {
        baseComponent.injectMembers(instance)
        instance.activityCounter = activityCounterProvider.get()
    }
}
