/*
 * Runs the settings daily-update check on the IO scheduler, maps each emission to a DefaultAction
 * and dispatches it. The subscription is held in disposables, which ties its life to this view
 * model.
 */
package flux

import app.action.FluxActionBase
import base.BaseViewModel
import app.lifecycle.ActionBus
import settings.SettingsRepository
import app.support.subscribeOnIo

class StateEffect(
    private val dispatcher: ActionBus,
    private val stateSource: SettingsRepository
) : BaseViewModel(2), Effect {

    override fun execute() {
        disposables.add(
            stateSource.checkDailyUpdate()
                .subscribeOnIo()
                .map { FluxActionBase.DefaultAction() }
                .subscribe(dispatcher::dispatch)
        )
    }
}
