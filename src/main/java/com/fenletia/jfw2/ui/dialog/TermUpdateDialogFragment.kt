/*
 * Shows a terms-update dialog and reports its dismissal to the parent fragment manager.
 * createIDialogFragment stores the result key in the arguments, and onCreate must read it back
 * before onDismiss uses it. onCreateView links each occurrence of the providers word inside the
 * guide text and wires the term and permission views to their listeners. The dialog cannot be
 * closed by touching outside it.
 */
package com.fenletia.jfw2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.clicklistener.PermissionClickListener
import app.clicklistener.TermProvidersLinkSpan
import app.clicklistener.TermsLinkClickListener
import com.fenletia.jw2.R
import app.binding.TermUpdateDialogBinding
import java.util.regex.Pattern

class TermUpdateDialogFragment : DialogFragment() {
    companion object {
        fun createIDialogFragment(dialogTag: String): TermUpdateDialogFragment {
            val dialog = TermUpdateDialogFragment()
            val args = Bundle()
            args.putString("term_update_dialog", dialogTag)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Binding Object for Our Dialog.
     */
    private lateinit var binding: TermUpdateDialogBinding

    /**
     * Set in onAttach, so reading it before the fragment is attached throws because it is
     * lateinit.
     */
    private lateinit var context: Context

    lateinit var dialogTag: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null this block is skipped and dialogTag stays unset, so the later
        // read in onDismiss would throw.
        arguments?.let {
            dialogTag = it.getString("term_update_dialog")
                ?: throw IllegalArgumentException("Dialog tag is required")
        }
    }

    /**
     * Is Called upon Dialog Creation.
     * @return Dialog to Display.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only outside touches are blocked; the back key can still cancel, and that cancel also
        // reaches onDismiss.
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * - Inflates the layout and sets the linked guide text.
     * - Sets the OnClickListeners of the term and permission views.
     * @return View of the Dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TermUpdateDialogBinding.inflate(inflater, container, false)
        // 利用規約ガイドの文字列の該当箇所にハイパーリンクを付与した文字列を用意する
        val overViewText = getString(R.string.term_of_use_guide)
        val text2 = Spannable.Factory.getInstance().newSpannable(overViewText)
        val overViewWord = getString(R.string.menu_term_of_use_providers)

        // The providers string is compiled as a regular expression, so any regex metacharacters in
        // it change what matches.
        val pattern2 = Pattern.compile(overViewWord)
        val matcher2 = pattern2.matcher(overViewText)
        // Each match gets its own span; two occurrences in the guide text give two separate links.
        while (matcher2.find()) {
            text2.setSpan(
                TermProvidersLinkSpan(this),
                matcher2.start(), matcher2.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.overviewTextView.text = text2
        // Without a LinkMovementMethod, the TextView does not send taps to clickable spans in its
        // text.
        binding.overviewTextView.movementMethod = LinkMovementMethod.getInstance()

        // Button Action for the Term View.
        binding.termView.setOnClickListener(
            TermsLinkClickListener(this, 0)
        )
        binding.permissionTextView.setOnClickListener(
            PermissionClickListener(this, 0)
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The empty Bundle carries no data; it only signals the listener registered under
        // dialogTag.
        parentFragmentManager.setFragmentResult(dialogTag, Bundle())
    }




}
