/*
 * Publishes the chosen service description to the shared store's relay before starting
 * WiFiServiceDescriptionActivity. This puts the value in place before that screen starts.
 */
package veldano

import android.content.Intent
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity
import wifi.SsidServiceDescription

class ServiceDescriptionOpener(val activity: VeldaNoActivity) : (SsidServiceDescription) -> Unit {
    override fun invoke(serviceDescription: SsidServiceDescription) {
        activity.viewModel.sharedStore.serviceDescription.accept(serviceDescription)
        activity.startActivity(Intent(activity, WiFiServiceDescriptionActivity::class.java))
    }
}
