/*
 * Forwards the content of each AppSettings it receives into the view model's contentRelay.
 */
package app.help.menu

import app.config2.AppSettings

class ContentForwarder(private val viewModel: HelpListViewModel) : Function1<AppSettings, Unit> {
    override fun invoke(settings: AppSettings) {
        viewModel.contentRelay.accept(settings.content)
    }
}
