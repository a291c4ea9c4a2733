/*
 * Given an optional date, reconnects the stored connected SSID when the date is absent, or else
 * schedules an auth check for what remains of the connectivity check interval since that date;
 * without a connected SSID it does nothing.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import option.Option
import java.util.Date

class SignalRefreshHandler(private val service: MainService) : (Option<Date>) -> Unit {

    override fun invoke(originalDate: Option<Date>) {
        val date = originalDate.value
        val connectedSsidOption = service.sharedStore.connectedSsidOption().value()
        val connectedSSID = connectedSsidOption?.valueOrNull ?: return
        if (date == null) {
            connectedSSID.connect(service)
        } else {
            // date からの経過秒数
            val diff = (service.dateProvider.now().time - date.time) / 1000
            // 残りの待ち秒数（0 未満にはしない）
            val delaySec = Math.max(
                service.connectivityCheckInterval - diff,
                0L
            )
            // For example, an interval of 300 and a date 120 s old give 180, while a date 400 s
            // old gives 0.
            scheduleAuthCheck(service, connectedSSID.ssid, delaySec)
        }
    }

}
