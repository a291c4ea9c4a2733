package veldano

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import app.wifi.suggest.WifiSuggestPresenter
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel
import javax.inject.Provider
import servicedescription.PinDetailsKey

/**
 * The view models of the all-SSID list (create) and of the service description (createDefault):
 * both save auto-connect switches through the top page's action creator and read the screen and app
 * stores; the description also reads the SSID masters that action creator loads from.
 */
class SettingsRepository private constructor(private val build: () -> ViewModel) : Provider<ViewModel> {
    override fun get(): ViewModel = build()

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider<Context>, sharedStoreProvider: Provider<out AdsScreenState>,
                   storeProvider: Provider<out AppDataSource>,
                   topPageActionCreatorProvider: Provider<out WifiSuggestPresenter>): SettingsRepository =
            SettingsRepository {
                VeldaNoViewModel(contextProvider.get(), topPageActionCreatorProvider.get(), storeProvider.get(),
                    sharedStoreProvider.get())
            }

        @JvmStatic
        fun createDefault(contextProvider: Provider<Context>,
                          topPageActionCreatorProvider: Provider<out WifiSuggestPresenter>,
                          sharedStoreProvider: Provider<out AdsScreenState>,
                          storeProvider: Provider<out AppDataSource>): SettingsRepository =
            SettingsRepository {
                val topPageActionCreator = topPageActionCreatorProvider.get()
                PinDetailsKey(contextProvider.get(), topPageActionCreator, topPageActionCreator.accessPointRepository,
                    sharedStoreProvider.get(), storeProvider.get())
            }
    }
}
