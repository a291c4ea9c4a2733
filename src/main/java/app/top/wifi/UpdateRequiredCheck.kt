/*
 * Returns true when the AppSettings reports app.isUpdate or the UpdateChecker reports anyOptIn;
 * the || skips anyOptIn when isUpdate is true.
 */
package app.top.wifi

import app.config2.AppSettings
import app.tracker.data.UpdateChecker

internal object UpdateRequiredCheck : (Pair<*, *>) -> Boolean {
    override fun invoke(p1: Pair<*, *>): Boolean =
        (p1.first as AppSettings).app.isUpdate || (p1.second as UpdateChecker).anyOptIn()
}
