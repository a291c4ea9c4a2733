package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.activity.z_2
import androidx.fragment.app.DialogFragment
import listener.DialogListener
import style.DialogStyle

/**
 * The SDK's alert: title (optional) and message from the arguments (z_2.X message, z_2.Y style).
 * A NORMAL dialog has OK and Cancel, a POPUP only a close button; taps go to the host activity.
 */
class BbDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val listener = activity as? DialogListener
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(args.getString(TITLE_KEY))
            .setMessage(args.getString(z_2.X))
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onDialogNegativeButtonClicked(this) }
        if (args.getSerializable(z_2.Y) != DialogStyle.POPUP) {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> listener?.onDialogPositiveButtonClicked(this) }
        }
        return builder.create()
    }

    companion object {
        const val TITLE_KEY = "key.bb.dialog.title"
    }
}
