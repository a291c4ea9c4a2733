package terms

import app.dashboard.AppDataSource
import app.norlemex.NorleMexHandler
import com.fenletia.jfw2.ui.menu.term.TermOfUseViewModel
import javax.inject.Provider

/** The term-of-use screen's view model: the screen store and the tracker action creator. */
class TermsRepository(
    val storeProvider: Provider<out AppDataSource>,
    val norleMexActionCreatorProvider: Provider<out NorleMexHandler>
) : Provider<TermOfUseViewModel> {
    override fun get(): TermOfUseViewModel = TermOfUseViewModel(storeProvider.get(), norleMexActionCreatorProvider.get())
}
