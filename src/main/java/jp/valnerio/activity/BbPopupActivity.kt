/*
 * Activity that hosts a BbDialogFragment in POPUP style, built from the launching intent's extras.
 * It finishes at once when the intent has no extras. It also finishes when the dialog's negative
 * button is pressed, while the positive button leaves both the dialog and the activity open.
 */
package jp.valnerio.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dialog.BbDialogFragment
import listener.DialogListener
import style.DialogStyle

class BbPopupActivity : AppCompatActivity(), DialogListener {
    companion object {
        /**
         * Extra keys for title, message and style. The style extra is written here by showDialog,
         * not by the caller.
         */
        enum class IntentKey(val key: String) {
            DIALOG_TITLE("key.bb.dialog.title"),
            DIALOG_MESSAGE("key.bb.dialog.message"),
            DIALOG_STYLE("key.bb.dialog.style")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent: Intent = this.intent
        // The dialog is shown only on first creation, because after recreation the fragment
        // manager restores the existing dialog and showing it again would duplicate it.
        if (savedInstanceState == null) showDialog(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDialogPositiveButtonClicked(dialog: BbDialogFragment) {

    }

    override fun onDialogNegativeButtonClicked(dialog: BbDialogFragment) {
        dialog.dismiss()
        finish()
    }

    private fun showDialog(intent: Intent) {
        val extras = intent.extras
        //ダイアログ表示
        if (extras == null) {
            //もし必要なパラメータ情報がない場合は終了してしまう
            finish()
        } else {
            //もし必要なパラメータ情報が揃っている場合は以下
            //ダイアログ表示
            intent.putExtra(IntentKey.DIALOG_STYLE.key, DialogStyle.POPUP)
            // The extras are read after the style is put, so the fragment receives POPUP together
            // with the caller's title and message.
            BbDialogFragment().also {
                it.arguments = intent.extras
            }.show(supportFragmentManager, "POPUP")
        }
    }

}
