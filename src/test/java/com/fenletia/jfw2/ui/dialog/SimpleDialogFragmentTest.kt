package com.fenletia.jfw2.ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.fenletia.jw2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SimpleDialogFragmentTest {

    class HostActivity : AppCompatActivity(), SimpleDialogFragment.ButtonClickListener {
        val clicks = mutableListOf<Pair<String, SimpleDialogFragment.ButtonType>>()
        override fun onButtonClick(tag: String, buttonType: SimpleDialogFragment.ButtonType) {
            clicks += tag to buttonType
        }
    }

    private fun show(dialog: SimpleDialogFragment): Pair<HostActivity, AlertDialog> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "RETRY_TAG")
        ShadowLooper.idleMainLooper()
        return activity to dialog.dialog as AlertDialog
    }

    @Test
    fun argumentsReachTheDialogAndItsButtonsReportToTheHostUnderTheTag() {
        val (activity, dialog) = show(SimpleDialogFragment.create(
            title = "Title", messageRes = R.string.dialog_error_network,
            positiveButtonTextRes = R.string.dialog_ok, negativeButtonText = "Later"))

        assertEquals(activity.getString(R.string.dialog_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("RETRY_TAG" to SimpleDialogFragment.ButtonType.NEGATIVE), activity.clicks)
    }

    @Test
    fun notCancelableUnlessAsked() {
        val (_, dialog) = show(SimpleDialogFragment.create(messageRes = R.string.dialog_error_network))
        dialog.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(true, dialog.isShowing)

        val (_, cancelable) = show(SimpleDialogFragment.create(messageRes = R.string.dialog_error_network, dialogCancelable = true))
        cancelable.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(cancelable.isShowing)
    }
}
