/*
 * Reads or writes the roaming setting, wraps each emitted value in a BooleanAction and dispatches
 * it on the ActionBus; both subscriptions are added to disposables.
 */
package app.action

import base.BaseViewModel
import app.flux.FluxAction
import app.lifecycle.ActionBus
import app.settings.BooleanSettingSource
import io.reactivex.rxkotlin.addTo

internal class ConnectionStatusPresenter(private val dispatcher: ActionBus, private val repository: BooleanSettingSource): BaseViewModel(2), ListContract {

    /**
     * The emitted value must be a Boolean, or the cast in the lambda throws inside the stream.
     */
    override fun refreshList() { repository.getRoamingSetting()
            .map(MappingAdapter({ value -> FluxActionAbstract.BooleanAction(value as Boolean) }, 0))
            .subscribe(NavigationConsumer( { value -> dispatcher.dispatch(value as FluxAction)} , 0)).addTo(disposables) }

    /**
     * Despite its name, clearList calls setRoamingSetting and dispatches whatever Boolean that
     * call emits.
     */
    override fun clearList() { repository.setRoamingSetting()
            .map(StatusMappingAdapter({ value -> FluxActionAbstract.BooleanAction(value as Boolean) }, 0))
            .subscribe(ScreenNavigationConsumer( { value -> dispatcher.dispatch(value as FluxAction) }, 0)).addTo(disposables) }

}
