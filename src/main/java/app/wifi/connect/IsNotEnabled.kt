/*
 * Same check as HasNoFlag but takes Unit: true only when the enabled flag is exactly false.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService

class IsNotEnabled(
    private val service: MainService
) : (Unit) -> Boolean {
    override fun invoke(it: Unit): Boolean {
        return service.sharedStore.isEnabled().d() == false
    }
}
