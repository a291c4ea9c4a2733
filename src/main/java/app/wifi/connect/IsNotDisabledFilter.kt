package app.wifi.connect

import com.fenletia.jfw2.service.MainService

/**
 * Filter passing events only while the store's disabled flag is explicitly `false`.
 */
internal class IsNotDisabledFilter(private val service: MainService) : (Unit) -> Boolean {
    /**
     * A null flag counts as disabled and blocks the event.
     */
    override fun invoke(event: Unit): Boolean = service.sharedStore.disabled.value == false
}
