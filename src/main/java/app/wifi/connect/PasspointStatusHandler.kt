/*
 * Acts only on successful Passpoint responses; null and other result kinds are ignored.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.PasspointService
import passpoint2.PasspointResult

class PasspointStatusHandler(
    val passpointService: PasspointService
) : (PasspointResult?) -> Unit {
    override fun invoke(response: PasspointResult?) {
        (response as? PasspointResult.Success)?.let {
            // On the matching status, suggestions are removed and added again before success is
            // set true; any other status sets false and asks for a refresh.
            if (it.result.status == "00000000") {
                passpointService.removeSuggestions()
                passpointService.addSuggestions()
                passpointService.actionCreator.setSuccess(true)
            } else {
                passpointService.actionCreator.setSuccess(false)
                passpointService.actionCreator.refresh()
            }
        }
    }
}
