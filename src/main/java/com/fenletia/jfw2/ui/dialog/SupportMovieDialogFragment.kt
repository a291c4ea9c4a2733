package com.fenletia.jfw2.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.clicklistener.GuideClickListener
import com.fenletia.jw2.R
import app.binding.AbstractMovieDialogBinding
import app.handlers.ViewClickListener

/**
 * Fragment Dialog for Displaying the Support Movie Information.
 */
open class SupportMovieDialogFragment : DialogFragment() {

    companion object {
        /**
         * Function to create the movie dialog fragment.
         * @param ssid - SSID of the wifi network.
         * @param isWifi - Wifi flag stored in the arguments.
         * @return support movie dialog fragment.
         */
        fun createDialogFragment(
            dialogTag: String,
            ssid: String,
            isWifi: Boolean
        ): SupportMovieDialogFragment {
            // The keys written here must match those read back in onCreate.
            val dialog = SupportMovieDialogFragment()

            val args = Bundle()
            args.putString("support_movie_dialog", dialogTag)
            args.putString("ssid", ssid)
            args.putBoolean("is_wifi", isWifi)
            dialog.arguments = args

            return dialog
        }
    }

    /**
     * Dialog Listener Used for Movie Dialog Actions.
     */
    interface OnMovieActionListener {
        /**
         * Event Function Called Upon A Movie Action.
         * @param action - Action Value.
         */
        fun onAction(action: String)
    }

    /**
     * Binding Object for Our Dialog.
     */
    lateinit var binding: AbstractMovieDialogBinding

    lateinit var dialogTag: String

    /**
     * SSID shown in the dialog title.
     */
    lateinit var ssid: String

    var isWifi = false

    /**
     * This is final, so subclasses of this open class cannot change how the required tag and SSID
     * are read.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            dialogTag = it.getString("support_movie_dialog")
                ?: throw IllegalArgumentException("Dialog tag is required")
            ssid = it.getString("ssid")
                ?: throw IllegalArgumentException("SSID is required")
            // getBoolean gives false when the key is absent, so isWifi defaults to false.
            isWifi = it.getBoolean("is_wifi")
        }
    }

    /**
     * Is Called upon Dialog Creation.
     * @return Dialog to Display.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false) // Prevent Dismissal by Touching Outside the Dialog.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Inflates the layout, applies the initial state
     * and sets the button listeners.
     * @return View of the Dialog.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout.
        binding = AbstractMovieDialogBinding.inflate(inflater, container, false)
            .apply { expanded = false }

        // The dialog always opens in the before state, which needs ssid from onCreate for the
        // title. Call it only after binding is assigned on the line above.
        applyState(false)
        // Button Action for the Movie Button.
        binding.movieButton.setOnClickListener(
            GuideClickListener(this, 0)
        )
        // Button Action to Dismiss the Dialog.
        binding.closeText.setOnClickListener(ViewClickListener(this, 1))
        return binding.root
    }

    /**
     * Is Called When the Dialog is Dismissed.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentFragmentManager.setFragmentResult(dialogTag, Bundle())
    }

    /**
     * Function to update the dialog To Error State.
     */
    fun showError() {
        // Call this only after onCreateView. The lateinit binding throws if it is read before
        // then.
        binding.apply {
            expanded = false
            // Error image drawable resource.
            imageView.setImageResource(2131231152)
            titleText.text = getString(R.string.support_movie_error_dialog_title)
            descriptionText.text = getString(R.string.support_movie_error_dialog_body)
            // Only the movie button is hidden here. infoTextView keeps whatever visibility
            // applyState last gave it.
            movieButton.visibility = View.GONE
        }
    }

    /**
     * Function to Apply the Dialog's State.
     * @param state - True for the after state, false for the before state.
     */
    fun applyState(state: Boolean) {
        // When state is true, the movie button and info text are hidden. When it is false, both
        // are shown. Both titles format ssid into the string, so ssid must already be set.
        binding.apply {
            // Drawable resources for the after and before states.
            imageView.setImageResource(
                if (state) 2131231140
                else 2131231144
            )
            titleText.text = if (state)
                getString(R.string.support_movie_after_dialog_title, ssid)
            else getString(R.string.support_movie_before_dialog_title, ssid)
            descriptionText.text = if (state)
                getString(R.string.support_movie_after_dialog_body)
            else
                getString(R.string.support_movie_before_dialog_body)
            movieButton.visibility = if (state) View.GONE
            else View.VISIBLE
            infoText.visibility = if (state) View.GONE
            else View.VISIBLE
        }
    }
}
