package api2

import app.repository.accesspoint.AccessPointRepository
import javax.inject.Provider
import mappindetails.MapPinDetailsViewModel

/** The map pin sheet's view model over the managed-SSID store (the screens' injectors map it under its class). */
class ServiceProvider(val accessPointRepositoryProvider: Provider<out AccessPointRepository>) : Provider<MapPinDetailsViewModel> {
    override fun get(): MapPinDetailsViewModel = MapPinDetailsViewModel(accessPointRepositoryProvider.get())

    companion object {
        @JvmStatic
        fun create(accessPointRepositoryProvider: Provider<out AccessPointRepository>) = ServiceProvider(accessPointRepositoryProvider)
    }
}
