/*
 * Reacts to the auto-connect switch. It snapshots the SSID config with the new checked state and
 * updates the activity's flag and status text. It then persists the snapshot and re-adds a network
 * suggestion for the current SSID master. When unchecked, it also removes the stored WiFi
 * configuration for the activity's SSID.
 */
package servicedescription

import io.reactivex.rxkotlin.addTo

import android.widget.CompoundButton
import app.support.toWifiNetworkSuggestion
import app.wifi.AccessPointInfo
import app.dispatch.ActionConsumer
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity

class ServiceToggleListener(
        private val activity: WiFiServiceDescriptionActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        val snapshot = ConfigSnapshot(activity, isChecked)
        activity.setAutoConnectEnabled(isChecked)
        activity.updateStatusText()
        val viewModel = activity.viewModel
        if (isChecked) {
            // When checked, only the first access-point list is taken. If the entry matching the
            // snapshot's ssidMasterId is a private network, a configuration update is enqueued
            // with the view model key.
            val disposable = viewModel.ssidMasterRepository.getAccessPoints().toObservable().take(1).subscribe(ActionConsumer({ list ->
                @Suppress("UNCHECKED_CAST")
                val accessPoint = (list as List<AccessPointInfo>).firstOrNull { it.id == snapshot.ssidMasterId }
                if (accessPoint != null) {
                    if (accessPoint.isPrivateNetwork) {
                        UpdatingWifiConfigurationsService.enqueue(viewModel.getKey())
                    }
                }
            }, 16))
            // The subscription is added to the view model's disposables, so it is disposed
            // together with them.
            disposable.addTo(viewModel.disposables)
        }
        viewModel.wifiRepository.saveManagedSsidInfo(snapshot)
        viewModel.serviceDescription.value?.ssidMaster?.let {
            viewModel.wifiRepository.addNetworkSuggestion(it.ssid, it.toWifiNetworkSuggestion(), snapshot)
        }
        if (!isChecked) {
            val ssid = activity.getWifiServiceDescriptionItem().ssid
            viewModel.wifiRepository.removeWifiConfiguration(ssid, snapshot)
        }
    }

}
