/*
 * Orders list items by SSID through a delegate string comparator. Each T must be a
 * SsidListCellItem or compare throws, and null SSIDs are passed to the delegate as they are.
 */
package app.repository.accesspoint

import wifi.SsidListCellItem
import java.util.Comparator

class SsidNameComparator<T>(comparator: Comparator<String?>) : Comparator<T> {
    private val comparator: Comparator<String?>
    override fun compare(lhs: T, rhs: T): Int {
        val ssidLhs: String? = (lhs as SsidListCellItem).ssid
        val ssidRhs: String? = (rhs as SsidListCellItem).ssid
        return comparator.compare(ssidLhs, ssidRhs)
    }

    init {
        this.comparator = comparator
    }
}
