package flux

import androidx.appcompat.widget.m_2
import base.BaseViewModel
import app.lifecycle.ActionBus
import settings.SettingsRepository
import app.support.subscribeOnCompute

class StateEffect(
    private val dispatcher: ActionBus,
    private val stateSource: SettingsRepository
) : BaseViewModel(2), Effect {

    /**
     * The Boolean from the daily-update check is discarded, and every emission is dispatched as a
     * DefaultAction.
     */
    override fun execute() {
        m_2.o(
            stateSource.checkDailyUpdate()
                .subscribeOnCompute()
                .map { _: Boolean -> FluxActionBase.DefaultAction() }
                .subscribe(dispatcher::dispatch),
            disposables
        )
    }
}
