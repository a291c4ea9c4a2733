/*
 * Handles the keyboard's Done action on the mail address field by checking the text against
 * Android's e-mail pattern, reporting the result to the activity and then hiding the soft
 * keyboard.
 */
package app.torrazo

import android.content.Context
import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity

class MailAddressEditorListener(private val activity: UserMailAddressRegistrationActivity) : TextView.OnEditorActionListener {
    /**
     * Returning false, for any other action or when no view has focus, lets the framework apply
     * its default handling.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            activity.setEmailFieldValid(Patterns.EMAIL_ADDRESS.matcher(view.text).matches())
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The action is only consumed when there is a focused view to hide the keyboard from
            if (activity.currentFocus != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                true
            } else {
                false
            }
        }
        else -> false
    }
}
