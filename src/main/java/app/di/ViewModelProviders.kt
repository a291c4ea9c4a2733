package app.di

import android.content.Context
import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import app.lifecycle.ActionBus
import app.location.event.LocationEventSource
import app.norlemex.NorleMexHandler
import app.norlemex.NorleMexViewModel
import app.update.ConnectionView
import app.viewmodel2.MemberViewModel
import attribute.AttributeStore
import com.fenletia.jfw2.ui.menu.top.TopMenuViewModel
import javax.inject.Provider

/** The member view model (the notification setting screen's switches): the shared store and their action creator. */
class RepositoryFactory(
    val contextProvider: Provider<Context>,
    val sharedStoreProvider: Provider<out AdsScreenState>,
    val notificationConfigurationProvider: CloudApAuthModule
) : Provider<MemberViewModel> {
    override fun get(): MemberViewModel =
        MemberViewModel(contextProvider.get(), sharedStoreProvider.get(), notificationConfigurationProvider.get())
}

/** The menu's view model: the screen store, the app store, the content updater, the tracker, analytics. */
class MobileAdsProvider(
    val storeProvider: Provider<out AppDataSource>,
    val sharedStoreProvider: Provider<out AdsScreenState>,
    val contentActionCreatorProvider: Provider<out ConnectionView>,
    val norleMexActionCreatorProvider: Provider<out NorleMexHandler>,
    val analyticsProvider: Provider<out LocationEventSource>
) : Provider<TopMenuViewModel> {
    override fun get(): TopMenuViewModel = TopMenuViewModel(storeProvider.get(), sharedStoreProvider.get(),
        contentActionCreatorProvider.get(), norleMexActionCreatorProvider.get(), analyticsProvider.get())

    companion object {
        @JvmStatic
        fun create(storeProvider: Provider<out AppDataSource>, sharedStoreProvider: Provider<out AdsScreenState>,
                   contentActionCreatorProvider: Provider<out ConnectionView>,
                   norleMexActionCreatorProvider: Provider<out NorleMexHandler>,
                   analyticsProvider: Provider<out LocationEventSource>): MobileAdsProvider =
            MobileAdsProvider(storeProvider, sharedStoreProvider, contentActionCreatorProvider,
                norleMexActionCreatorProvider, analyticsProvider)
    }
}

/** The action creator of the notification and Passpoint switches: a new one per screen. */
class CloudApAuthModule(notificationConfigurationProvider: Provider<app.action.ConnectionView>) :
    Provider<app.action.ConnectionView> by notificationConfigurationProvider

/** The tracker action creator (locale and attributes to the push tracker): a new one per screen. */
class WifiRepositoryModule(
    val dispatcherProvider: Provider<out ActionBus>,
    val norleMexRepositoryProvider: Provider<out AttributeStore>
) : Provider<NorleMexHandler> {
    override fun get(): NorleMexHandler = NorleMexViewModel(dispatcherProvider.get(), norleMexRepositoryProvider.get())
}
