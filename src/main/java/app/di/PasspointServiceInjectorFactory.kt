package app.di

import app.passpoint.PasspointClientImpl
import com.fenletia.jfw2.service.PasspointService
import passpoint2.PasspointProviderImpl
import injection.MembersInjector

/**
 * Builds the injector of the Passpoint service: its notifier, member store, notification
 * configuration action creator and Passpoint check/registration client from the app's graph.
 */
class PasspointServiceInjectorFactory(val component: AppComponent) :
    MembersInjector.SubcomponentBuilderInterface {
    override fun build(instance: Any): MembersInjector {
        (instance as PasspointService).javaClass
        return object : MembersInjector {
            override fun injectMembers(instance: Any) {
                val service = instance as PasspointService
                service.notifier = component.createNotifier()
                service.memberInformationRepository = component.memberInformationRepositoryProvider.get()
                service.actionCreator = component.createNotificationConfigService()
                service.passpointActionCreator = PasspointProviderImpl(component.dispatcherProvider.get(),
                    PasspointClientImpl(component.defaultRetrofitProvider.get()), component.provideApplication())
            }
        }
    }
}
