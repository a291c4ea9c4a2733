package app.help.menu

import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import app.push.PushView
import app.update.ConnectionView
import app.wifi.suggest.TopPageActionCreator
import javax.inject.Provider

/** The help list's view model: the screen and app stores, the member's, the content's and the top page's action creators. */
class ApSuggestionManager(
    val storeProvider: Provider<out AppDataSource>,
    val sharedStoreProvider: Provider<out AdsScreenState>,
    val memberActionCreatorProvider: Provider<out PushView>,
    val contentActionCreatorProvider: Provider<out ConnectionView>,
    val topPageActionCreatorProvider: Provider<out TopPageActionCreator>
) : Provider<HelpListViewModel> {
    override fun get(): HelpListViewModel = HelpListViewModel(storeProvider.get(), sharedStoreProvider.get(),
        memberActionCreatorProvider.get(), contentActionCreatorProvider.get(), topPageActionCreatorProvider.get())

    companion object {
        @JvmStatic
        fun create(storeProvider: Provider<out AppDataSource>, sharedStoreProvider: Provider<out AdsScreenState>,
                   memberActionCreatorProvider: Provider<out PushView>,
                   contentActionCreatorProvider: Provider<out ConnectionView>,
                   topPageActionCreatorProvider: Provider<out TopPageActionCreator>): ApSuggestionManager =
            ApSuggestionManager(storeProvider, sharedStoreProvider, memberActionCreatorProvider,
                contentActionCreatorProvider, topPageActionCreatorProvider)
    }
}
