package app.dispatch

import app.flux.FluxAction
import app.lifecycle.ActionBus
import settings.SettingsRepository
import app.support.subscribeOnIo
import base.BaseViewModel

class DateRefreshEffect(
    val dispatcher: ActionBus,
    val dateRepository: SettingsRepository
) :
    DateRefreshable, BaseViewModel(2) {

    override fun refresh() {
        // Wi-Fi settings are cleared via subscribeOnIo, the result is mapped to NoneAction
        // and dispatched, and the subscription is handed to disposables.
        disposables.add(
            dateRepository.clearWifiSettings().subscribeOnIo().map(MultiCallback(NoneActionFunction.instance, 0))
                .subscribe(ActionConsumer({ action -> dispatcher.dispatch(action as FluxAction) }, 0))
        )
    }

    private class NoneActionFunction : (Unit) -> AppAction.NoneAction {
        companion object {
            val instance = NoneActionFunction()
        }

        override operator fun invoke(p1: Unit): AppAction.NoneAction = AppAction.NoneAction
    }
}
