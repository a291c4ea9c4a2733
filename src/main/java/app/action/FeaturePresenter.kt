/*
 * Reads two settings from a SettingsGateway, wraps each value in a FluxActionBase action and
 * dispatches it on the ActionBus. Each subscription is added to the disposables inherited from
 * BaseViewModel.
 */
package app.action

import app.action.FluxActionBase
import app.config.AppConfig
import app.lifecycle.ActionBus
import app.settings.SettingsGateway
import app.wifi.connect.TypedRxAdapter
import base.BaseViewModel
import app.flux.FluxAction
import io.reactivex.rxkotlin.plusAssign

class FeaturePresenter(
    private val dispatcher: ActionBus,
    private val repository: SettingsGateway
): BaseViewModel(2), HomeContract {

    /**
     * Casts the emitted value to AppConfig inside the map, so a value of another type fails there
     * with ClassCastException.
     */
    override fun loadData() {
        disposables+= repository.getAutoConnectSetting()
            .map(MappingFunction({ config ->
                FluxActionBase.ConfigAction(config as AppConfig) }, 0))
            .subscribe(ConsumerAdapter({ dispatcher.dispatch(it as FluxAction) }, 0))
    }

    /**
     * Reads the notification setting and dispatches it as a BooleanAction; nothing is removed or
     * disposed here.
     */
    override fun clearData() {
        disposables+= repository.getNotificationSetting()
            .map(TypedRxAdapter({ enabled ->
                FluxActionBase.BooleanAction(enabled as Boolean) }, 0))
            .subscribe(ActivityConsumer({ dispatcher.dispatch(it as FluxAction) }, 0))
    }
}
