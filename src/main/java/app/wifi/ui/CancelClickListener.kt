package app.wifi.ui

import android.content.DialogInterface

/**
 * Negative button of WifiRemoveFailureDialogFragment: closes the dialog and does nothing else.
 */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
