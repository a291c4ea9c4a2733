/*
 * Fills the injectable fields of a MainService from the AppComponent, mixing the component's
 * providers, its factory methods and objects built directly. Every field is assigned on each call.
 * The two broadcast receivers are built last from their own Wi-Fi manager and connection manager
 * calls, not from the fields set earlier.
 */
package app.di

import injection.MembersInjector

import android.content.Context
import android.net.ConnectivityManager
import app.config.SystemClock2
import app.location.event.AuthorizationUseCase
import authorization.LatestAuthorizationActionCreator
import com.fenletia.jfw2.receiver.WifiScanResultAvailableBroadcastReceiver
import com.fenletia.jfw2.receiver.WifiStateBroadcastReceiver
import com.fenletia.jfw2.service.MainService

class MainServiceMembersInjector(val component: AppComponent) : MembersInjector {
  override fun injectMembers(instance: Any) {
    // Any instance other than a MainService throws ClassCastException before any field is touched.
    val mainService = instance as MainService

    mainService.wifiManager = component.createWifiManager()

    //connectivity manager
    mainService.connectivityManager = component.application().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    mainService.wifiActionCreator = AppComponent.createWifiConnectionManager(component)

    mainService.accessPointActionCreator = component.createAdManager()

    // Built here from the main dispatcher and latest-authorization repository providers rather
    // than through a component method.
    mainService.latestAuthorizationActionCreator = LatestAuthorizationActionCreator(
      component.mainDispatcherProvider.get(),
      component.latestAuthorizationRepositoryProvider.get()
    )

    mainService.accessPointRepository = component.accessPointRepositoryProvider.get()

    mainService.sharedStore = component.sharedStoreProvider.get()

    mainService.notifier = component.createNotifier()

    // The use case takes six dependencies: three provider results and three component factory
    // calls.
    mainService.authorizationUseCase = AuthorizationUseCase(
      component.analyticsDispatcherProvider.get(),
      component.memberInformationRepositoryProvider.get(),
      component.evilTwinsAPConfigurationRepositoryProvider.get(),
      component.createConnectivityHelper(),
      component.createRealmHelper(),
      component.createMapManager()
    )

    mainService.eventSender = component.createAnalyticsService()

    // A new SystemClock2 is made for each injection rather than taken from the component.
    mainService.clock = SystemClock2()

    //WiFi scan result available broadcast receiver
    mainService.wifiScanResultAvailableBroadcastReceiver =
        WifiScanResultAvailableBroadcastReceiver(
            component.createWifiManager(), AppComponent.createWifiConnectionManager(component))

    //WiFi state broadcast receiver
    mainService.wifiStateBroadcastReceiver = WifiStateBroadcastReceiver(component.createWifiManager(),
        component.application().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
        AppComponent.createWifiConnectionManager(component))
  }
}
