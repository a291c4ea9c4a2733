/*
 * Publishes the service description to the shared store's event stream, then starts
 * WiFiServiceDescriptionActivity. Because of this order, the description is already in the store
 * when the new activity is started.
 */
package app.top.wifi

import android.content.Intent
import wifi.SsidServiceDescription
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity

class ServiceDescriptionNavigator(private val activity: TopPageActivity) : (SsidServiceDescription) -> Unit {
    override fun invoke(ssid: SsidServiceDescription) {
        activity.viewModel.sharedStore.serviceDescriptionEvents().accept(ssid)
        activity.startActivity(Intent(activity, WiFiServiceDescriptionActivity::class.java))
    }
}
