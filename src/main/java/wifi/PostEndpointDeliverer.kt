package wifi

import android.content.Context
import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import app.mapdata.MapView2
import app.top.wifi.TopPageViewModel
import app.wifi.state.SettingsView
import app.wifi.suggest.TopPageActionCreator
import com.fenletia.jfw2.util.LocationLogManager
import javax.inject.Provider
import location.LocationProviderClient

/**
 * The top page's view model: the app and screen stores, the top page's, the location permission
 * setting's, the Wi-Fi settings' and the map's action creators, the location client and the location
 * log.
 */
class PostEndpointDeliverer(
    val contextProvider: Provider<Context>,
    val sharedStoreProvider: Provider<out AdsScreenState>,
    val storeProvider: Provider<out AppDataSource>,
    val topPageActionCreatorProvider: Provider<out TopPageActionCreator>,
    val locationPermissionActionCreatorProvider: Provider<*>,
    val accessPointActionCreatorProvider: Provider<out SettingsView>,
    val mapActionCreatorProvider: Provider<out MapView2>,
    val locationProviderClientProvider: Provider<out LocationProviderClient>,
    val locationLogManagerProvider: Provider<out LocationLogManager>
) : Provider<TopPageViewModel> {
    override fun get(): TopPageViewModel = TopPageViewModel(contextProvider.get(), sharedStoreProvider.get(),
        storeProvider.get(), topPageActionCreatorProvider.get(),
        locationPermissionActionCreatorProvider.get() as app.action.ListContract, accessPointActionCreatorProvider.get(),
        mapActionCreatorProvider.get(), locationProviderClientProvider.get(), locationLogManagerProvider.get())

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider<Context>, sharedStoreProvider: Provider<out AdsScreenState>,
                   storeProvider: Provider<out AppDataSource>,
                   topPageActionCreatorProvider: Provider<out TopPageActionCreator>,
                   locationPermissionActionCreatorProvider: Provider<*>,
                   accessPointActionCreatorProvider: Provider<out SettingsView>,
                   mapActionCreatorProvider: Provider<out MapView2>,
                   locationProviderClientProvider: Provider<out LocationProviderClient>,
                   locationLogManagerProvider: Provider<out LocationLogManager>): PostEndpointDeliverer =
            PostEndpointDeliverer(contextProvider, sharedStoreProvider, storeProvider, topPageActionCreatorProvider,
                locationPermissionActionCreatorProvider, accessPointActionCreatorProvider, mapActionCreatorProvider,
                locationProviderClientProvider, locationLogManagerProvider)
    }
}
