package app.di

import com.fenletia.jfw2.service.PasspointService
import injection.MembersInjector

/**
 * Builds the injector of the Passpoint service: its notifier, member store and notification
 * configuration action creator from the app's graph.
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
            }
        }
    }
}
