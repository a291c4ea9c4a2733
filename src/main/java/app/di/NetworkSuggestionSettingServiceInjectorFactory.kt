package app.di

import com.fenletia.jfw2.service.NetworkSuggestionSettingService
import injection.MembersInjector

/** Builds the injector of the suggestion-error notification service: its Wi-Fi manager and notifier. */
class NetworkSuggestionSettingServiceInjectorFactory(val component: AppComponent) :
    MembersInjector.SubcomponentBuilderInterface {
    override fun build(instance: Any): MembersInjector {
        (instance as NetworkSuggestionSettingService).javaClass
        return object : MembersInjector {
            override fun injectMembers(instance: Any) {
                val service = instance as NetworkSuggestionSettingService
                service.wifiManager = component.createWifiManager()
                service.notifier = component.createNotifier()
            }
        }
    }
}
