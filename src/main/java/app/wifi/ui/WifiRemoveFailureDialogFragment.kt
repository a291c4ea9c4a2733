/*
 * Builds a non-cancelable alert whose message turns each occurrence of the user-guide text into a
 * link handled by SettingsLinkSpan. The context captured in onAttach builds the dialog, which
 * works because onCreateDialog runs after attach.
 */
package app.wifi.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenletia.jw2.R
import java.util.regex.Pattern

class WifiRemoveFailureDialogFragment : DialogFragment() {
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = activity!!
                .layoutInflater
                .inflate(R.layout.view_wifi_configuration_remove_failure_dialog, null)
        val errorMessageText: TextView = content.findViewById(R.id.errorMessageText)

        val message = getString(R.string.top_connection_locked_alert_content)
        val spanText = Spannable.Factory.getInstance().newSpannable(message)
        // The guide text is compiled as a regular expression. Each non-overlapping match gets its
        // own span, and with no match the message stays plain.
        val pattern = Pattern.compile(getString(R.string.menu_top_users_guide))
        val matcher = pattern.matcher(message)

        while (matcher.find()) {
            spanText.setSpan(SettingsLinkSpan(this),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        errorMessageText.text = spanText
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan.
        errorMessageText.movementMethod = LinkMovementMethod.getInstance()

        // setCancelable(false) keeps back presses and outside taps from closing the dialog. The
        // positive listener gets this class's DEFAULT, which is 0 like the listener's own DEFAULT,
        // so it takes the Wi-Fi settings branch.
        return AlertDialog.Builder(mContext, R.style.AppTheme_Dialog)
                .setView(content)
                .setTitle(R.string.top_connection_locked_alert_title)
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.top_connection_locked_alert_open_device_config),
                        WifiDialogClickListener(this, DEFAULT))
                .setNegativeButton(R.string.dialog_cancel, CancelClickListener())
                .create()
    }

    companion object {
        private const val DEFAULT = 0
    }
}
