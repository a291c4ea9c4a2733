package viewstate

import android.view.View

/** Enables or disables a screen's main button; a disabled one is drawn faded. */
fun setButtonActive(button: View, active: Boolean) {
    button.isEnabled = active
    button.alpha = if (active) 1f else 0.4f
}
