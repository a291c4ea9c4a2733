package listener

import dialog.BbDialogFragment

/** Host activity of a BbDialogFragment: receives its button taps. */
interface DialogListener {
    fun onDialogPositiveButtonClicked(dialog: BbDialogFragment)
    fun onDialogNegativeButtonClicked(dialog: BbDialogFragment)
}
