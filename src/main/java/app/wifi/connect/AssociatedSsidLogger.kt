package app.wifi.connect

import logging.Logger
import option.Option

/**
 * Consumer logging the associated managed SSID master ID.
 */
internal object AssociatedSsidLogger : (Option<Int>) -> Unit {
    override fun invoke(masterId: Option<Int>) {
        // An empty option is logged too; nothing is filtered here.
        Logger.log("associatedManagedSSIDMasterID: $masterId")
    }
}
