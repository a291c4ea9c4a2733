/*
 * Dialog button listener whose behaviour is fixed by the action code it gets at construction.
 * DEFAULT opens the system Wi-Fi settings and dismisses the dialog, and needs target to be a
 * WifiRemoveFailureDialogFragment. Any other code forwards a negative-button click to the hosting
 * activity, which needs a BbDialogFragment whose activity implements DialogListener.
 */
package app.wifi.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.DialogFragment
import dialog.BbDialogFragment
import listener.DialogListener

class WifiDialogClickListener(
        private val target: DialogFragment,
        private val action: Int,
) : DialogInterface.OnClickListener {
    companion object {
        internal const val DEFAULT = 0
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            DEFAULT -> {
                // Opens the device's Wi-Fi settings screen
                val fragment = target as WifiRemoveFailureDialogFragment
                val intent = Intent()
                intent.setAction("android.settings.WIFI_SETTINGS")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
                dialog.dismiss()
            }
            else -> {
                // A target or activity of another type throws ClassCastException here.
                val fragment = target as BbDialogFragment
                (fragment.activity as DialogListener).onDialogNegativeButtonClicked(fragment)
            }
        }
    }
}
