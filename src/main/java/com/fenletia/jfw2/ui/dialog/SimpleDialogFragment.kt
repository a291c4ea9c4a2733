/*
 * Shows an AlertDialog whose title, message, up to three buttons and cancelability come from
 * arguments. create or show builds the fragment through the generated
 * SimpleDialogFragmentAutoBundle builder, onCreate binds those values back into the annotated
 * properties, and onCreateDialog turns them into the dialog. onClick reports each button press,
 * together with the fragment's tag, to the first ButtonClickListener it finds. A string resource
 * always takes precedence over the matching plain string.
 */
package com.fenletia.jfw2.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import com.fenletia.jw2.R
import com.zalnevex.autobundle.AutoBundleField

open class SimpleDialogFragment : BaseDialogFragment(), DialogInterface.OnClickListener {

    interface ButtonClickListener {
        fun onButtonClick(tag: String, buttonType: ButtonType)
    }

    /**
     * Wraps the DialogInterface button constants so that onClick can turn its which argument into
     * a type that listeners can switch on.
     */
    enum class ButtonType(val value: Int) {
        POSITIVE(DialogInterface.BUTTON_POSITIVE),
        NEGATIVE(DialogInterface.BUTTON_NEGATIVE),
        NEUTRAL(DialogInterface.BUTTON_NEUTRAL)
        ;
    }

    /**
     * This map is emptied in onDestroyView, so its entries do not outlive the fragment's view.
     */
    var views: MutableMap<Int, View> = mutableMapOf()

    @AutoBundleField(required = false)
    var titleRes: Int? = null

    @AutoBundleField(required = false)
    var title: String? = null

    @AutoBundleField(required = false)
    open var messageRes: Int? = null

    @AutoBundleField(required = false)
    var message: String? = null

    @AutoBundleField(required = false)
    open var positiveButtonTextRes: Int? = null

    @AutoBundleField(required = false)
    var positiveButtonText: String? = null

    @AutoBundleField(required = false)
    var negativeButtonTextRes: Int? = null

    @AutoBundleField(required = false)
    var negativeButtonText: String? = null

    @AutoBundleField(required = false)
    var neutralButtonTextRes: Int? = null

    @AutoBundleField(required = false)
    var neutralButtonText: String? = null

    @AutoBundleField(required = false)
    var dialogCancelable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must run before the next line, which reads dialogCancelable; without it, every
        // property keeps its null or false default.
        SimpleDialogFragmentAutoBundle.bind(this)
        isCancelable = dialogCancelable
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.AppTheme_Dialog)

        // When both the resource and the string are null, null is passed on to the builder.
        if (titleRes != null) {
            builder.setTitle(titleRes!!)
        } else {
            builder.setTitle(title)
        }
        if (messageRes != null) {
            builder.setMessage(messageRes!!)
        } else {
            builder.setMessage(message)
        }

        // A button is added only if its resource or its text is set, so a dialog with no button
        // arguments has no buttons.
        if (positiveButtonTextRes != null) {
            builder.setPositiveButton(positiveButtonTextRes!!, this)
        } else if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, this)
        }

        if (negativeButtonTextRes != null) {
            builder.setNegativeButton(negativeButtonTextRes!!, this)
        } else if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, this)
        }

        if (neutralButtonTextRes != null) {
            builder.setNeutralButton(neutralButtonTextRes!!, this)
        } else if (neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText, this)
        }

        val dialog = builder.create()
        dialog.setCancelable(dialogCancelable)
        // Taps outside the dialog never close it, even when dialogCancelable is true.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A click with no tag cannot be reported and is dropped, as is a which value that matches
        // no ButtonType.
        val tag = tag ?: return
        val buttonType = ButtonType.values().find { it.value == which } ?: return
        // The target fragment is only consulted when there is no parent fragment
        (
            (parentFragment ?: targetFragment)?.takeIf { it is ButtonClickListener }
                ?: activity?.takeIf { it is ButtonClickListener }
        )?.let {
            (it as ButtonClickListener).onButtonClick(tag, buttonType)
        }
    }

    companion object {

        /**
         * For example, create(messageRes = R.string.dialog_ok, positiveButtonText = "Yes") gives a
         * dialog with a message and one positive button.
         */
        fun create(
            @StringRes titleRes: Int? = null,
            title: String? = null,
            @StringRes messageRes: Int? = null,
            message: String? = null,
            @StringRes positiveButtonTextRes: Int? = null,
            positiveButtonText: String? = null,
            @StringRes negativeButtonTextRes: Int? = null,
            negativeButtonText: String? = null,
            @StringRes neutralButtonTextRes: Int? = null,
            neutralButtonText: String? = null,
            dialogCancelable: Boolean = false
        ): SimpleDialogFragment {

            return SimpleDialogFragmentAutoBundle.builder()
                .apply {
                    titleRes?.let { titleRes(it) }
                    title(title)
                    messageRes(messageRes)
                    message(message)
                    positiveButtonTextRes(positiveButtonTextRes)
                    positiveButtonText(positiveButtonText)
                    negativeButtonTextRes?.let { negativeButtonTextRes(negativeButtonTextRes) }
                    negativeButtonText(negativeButtonText)
                    neutralButtonTextRes(neutralButtonTextRes)
                    neutralButtonText(neutralButtonText)
                    dialogCancelable(dialogCancelable)
                }
                .build()
        }

        /**
         * Builds a dialog with a message and a single OK button; it stays non-cancelable because
         * dialogCancelable keeps its false default. The tag is what onClick later reports to the
         * listener.
         */
        fun show(
            @StringRes messageRes: Int,
            manager: FragmentManager,
            tag: String
        ) {
            create(
                messageRes = messageRes,
                positiveButtonTextRes = R.string.dialog_ok
            ).show(manager, tag)
        }
    }
}
