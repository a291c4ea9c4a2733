package agreement

import androidx.fragment.app.DialogFragment

/**
 * Written from its one caller (the terms page's agree button), which adds it without a container
 * under the tag "AGREE_TERM_ERROR_DIALOG" once the terms are agreed; it shows no dialog of its own
 * (showsDialog off), so the registration's progress indicator stays in front.
 */
class AgreeTermErrorDialogFragment : DialogFragment() {
    init {
        showsDialog = false
    }
}
