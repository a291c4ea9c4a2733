/*
 * Forwards to a_2.f() and returns its integer result unchanged.
 */
package adview

import com.applovin.adview.a_2

object AdViewHelper {
    fun getAdViewState(): Int = a_2.f()
}
