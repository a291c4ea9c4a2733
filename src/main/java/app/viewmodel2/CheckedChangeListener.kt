package app.viewmodel2

import android.widget.CompoundButton

/**
 * Listener of the notification setting screen's switches, set on its layout binding.
 */
interface CheckedChangeListener {
    /** The notification switch. */
    fun onCheckedChanged(switch: CompoundButton, checkedB: Boolean)

    /** The Passpoint switch. */
    fun onToggled(switch: CompoundButton, toggled: Boolean)
}
