package app.di

import app.lifecycle.ActivityCounter
import app.lifecycle.ActivityCounterFactory
import app.injector.MapMembersInjector
import app.scope.ScopedProvider
import chatsource.ChatSource
import com.fenletia.jfw2.JapanFreeWifiApplication
import com.fenletia.jfw2.receiver.LocationLogAlarmBroadcastReceiver
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.service.NetworkSuggestionSettingService
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.service.PusherFcmListenerService
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import dagger.android.AndroidInjector
import injection.MembersInjector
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

    /** The source the open-chat model is built with (it reads nothing from it). */
    @JvmField
    val pushRepositoryProvider: Provider<ChatSource> = Provider { object : ChatSource {} }

    /**
     * The injector factories of the services, receivers and screens, by class: the app's
     * component's six and those of this graph.
     */
    fun injectorFactories(): Map<Class<*>, Any> = mapOf(
        MainService::class.java to baseComponent.mainServiceProvider,
        UpdatingWifiConfigurationsService::class.java to baseComponent.updatingWifiConfigurationsServiceProvider,
        NetworkSuggestionSettingService::class.java to baseComponent.networkSuggestionSettingServiceProvider,
        PasspointService::class.java to baseComponent.passpointServiceProvider,
        StartServiceAlarmBroadcastReceiver::class.java to baseComponent.startServiceAlarmReceiverProvider,
        LocationLogAlarmBroadcastReceiver::class.java to baseComponent.locationLogAlarmReceiverProvider,
        PusherFcmListenerService::class.java to PusherFcmListenerServiceInjectorFactory(baseComponent)
    )

    override fun inject(instance: JapanFreeWifiApplication) {
        baseComponent.injectMembers(instance)
        instance.activityCounter = activityCounterProvider.get()
        instance.androidInjector = MapMembersInjector(injectorFactories(), emptyMap())
    }

    /** The push messaging service's injector: its notifier. */
    class PusherFcmListenerServiceInjectorFactory(val component: AppComponent) :
        MembersInjector.SubcomponentBuilderInterface {
        override fun build(instance: Any): MembersInjector = object : MembersInjector {
            override fun injectMembers(instance: Any) {
                (instance as PusherFcmListenerService).notifier = component.createNotifier()
            }
        }
    }
}
