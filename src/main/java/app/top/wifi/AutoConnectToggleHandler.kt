/*
 * Copies a Boolean into the refresh header's badge state and applies the binding at once.
 */
package app.top.wifi

import com.fenletia.jfw2.ui.top.TopPageActivity

class AutoConnectToggleHandler(private val activity: TopPageActivity): (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.binding.refreshHeader.apply {
            isBadged = enabled
            executePendingBindings()
        }
    }
}
