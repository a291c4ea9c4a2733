package app.dispatch

import io.reactivex.disposables.CompositeDisposable

import app.flux.FluxAction
import androidx.appcompat.widget.m_2
import app.lifecycle.ActionBus
import settings.SettingsRepository
import app.support.subscribeOnCompute
import base.BaseViewModel
import gj.l_2

class DateRefreshEffect(
    val dispatcher: ActionBus,
    val dateRepository: SettingsRepository
) :
    DateRefreshable, BaseViewModel(2) {

    override fun refresh() {
        // Wi-Fi settings are cleared via subscribeOnCompute, the result is mapped to NoneAction
        // and dispatched, and the subscription is handed to disposables.
        m_2.o(
            l_2(dateRepository.clearWifiSettings().subscribeOnCompute(), MultiCallback(NoneActionFunction.instance, 0))
                .f(ActionConsumer({ action -> dispatcher.dispatch(action as FluxAction) }, 0), yi.a_2.e),
            disposables as CompositeDisposable
        )
    }

    private class NoneActionFunction : (Unit) -> AppAction.NoneAction {
        companion object {
            val instance = NoneActionFunction()
        }

        override operator fun invoke(p1: Unit): AppAction.NoneAction = AppAction.NoneAction
    }
}
