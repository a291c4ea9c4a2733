/*
 * Turns reads and writes of the connection, privacy and roaming settings into ConnectionAction
 * values and dispatches them on the ActionBus. Each ConnectionView callback starts one settings
 * stream and adds its subscription to the inherited disposables.
 */
package app.action

import app.action.ConnectionAction
import app.lifecycle.ActionBus
import app.configuration.NotificationConfigurationRepository
import app.settings.SettingsGateway
import base.BaseViewModel
import io.reactivex.rxkotlin.plusAssign

class NotificationConfigurationActionCreator(
    private val dispatcher: ActionBus,
    private val repository: NotificationConfigurationRepository,
    private val appConfigRepository: SettingsGateway
): BaseViewModel(2), ConnectionView {

    /**
     * Reads the connection setting and dispatches ToggleOnAction with it; a non-Boolean value
     * fails the cast inside map.
     */
    override fun showLoading() {
        disposables+= repository.getConnectionSetting()
            .map { connected -> ConnectionAction.ToggleOnAction(connected as Boolean) }
            .subscribe(dispatcher::dispatch)
    }

    /**
     * Dispatches FlagAction carrying the privacy setting value.
     */
    override fun showError() {
        disposables+= appConfigRepository.getPrivacySetting()
            .map { enabled -> ConnectionAction.FlagAction(enabled) }
            .subscribe(dispatcher::dispatch)
    }

    /**
     * Writes roaming as enabled; EnabledInvoker turns the Unit result into EnabledAction(true),
     * and DispatchAdapter dispatches it.
     */
    override fun hideProgress() {
        disposables+= appConfigRepository.setRoamingEnabled(true)
            .map(EnabledInvoker())
            .subscribe(DispatchAdapter(dispatcher))
    }

    /**
     * Dispatches the value emitted by the write, cast to Boolean, rather than the connected
     * argument.
     */
    override fun setConnected(connected: Boolean) {
        disposables+= repository.setConnectionSetting(connected)
            .map { ConnectionAction.ToggleOnAction(it as Boolean) }
            .subscribe(dispatcher::dispatch)
    }

    /**
     * The FlagAction carries the requested enabled argument, not anything emitted by the write.
     */
    override fun setWifiEnabled(enabled: Boolean) {
        disposables+= appConfigRepository.setRoamingEnabled(enabled)
            .map { ConnectionAction.FlagAction(enabled) }
            .subscribe(dispatcher::dispatch)
    }
}
