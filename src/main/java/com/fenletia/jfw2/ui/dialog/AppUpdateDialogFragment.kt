package com.fenletia.jfw2.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.clicklistener.ClickHandler as AppUpdateClickListener
import app.clicklistener.DispatchingClickListener as AppUpdateDismissClickListener
import com.fenletia.jw2.R
import app.binding.UpdateDialogBindingBase

/**
 * Update Dialog Fragment.
 */
class AppUpdateDialogFragment : DialogFragment() {

    companion object {
        /**
         * Function To Create Update Dialog.
         * @return AppUpdateDialogFragment.
         */
        fun createDialogFragment(dialogTag: String): AppUpdateDialogFragment {
            // Build the dialog only through this factory. The tag goes into the arguments Bundle,
            // which the framework restores when it recreates the fragment, so onCreate can read it
            // again.
            val dialog = AppUpdateDialogFragment()

            val args = Bundle()
            args.putString("app_update_dialog_tag", dialogTag)
            dialog.arguments = args

            return dialog
        }
    }

    /**
     * Dialog View.
     */
    private lateinit var binding: UpdateDialogBindingBase

    lateinit var dialogTag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing tag fails here at creation rather than later in onDismiss, which needs
        // dialogTag.
        dialogTag = arguments
            ?.getString("app_update_dialog_tag")
            ?: throw IllegalArgumentException("Dialog tag is required")

    }

    /**
     * Is Called upon Dialog Creation.
     * @return Dialog to Display.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false) // Prevent Dismissal by Touching Outside the Dialog.
        // The transparent window background leaves only the inflated layout visible, without the
        // default dialog frame behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Is Called When Creating the Dialog's View.
     * View is Returned to be Displayed on the Screen.
     * @return Dialog View.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the Dialog Layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_app_update_dialog, container, false)
        // Set Operation When the Update Button Is Pressed.
        binding.updateButton.setOnClickListener(
            AppUpdateClickListener(this, 0)
        )
        // Set Operation When the Close Text Is Pressed.
        binding.closeText.setOnClickListener(
            AppUpdateDismissClickListener(this, 0)
        )
        return binding.root
    }

    /**
     * Is Called When the Dialog is Dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every dismissal, whatever closed the dialog. The tag is passed on with
        // an empty Bundle.
        parentFragmentManager.setFragmentResult(dialogTag, Bundle())
    }

}
