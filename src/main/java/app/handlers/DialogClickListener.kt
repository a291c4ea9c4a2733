/*
 * Dialog button handler: kind 0 passes the JsResult target, the dialog and the pressed button
 * index to ib_2.h.a, and any other kind finishes CreateOpenChatActivity.
 */
package app.handlers

import android.content.DialogInterface
import android.webkit.JsResult
import com.inmobi.media.ib_2
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity

class DialogClickListener(
        val target: Any?,
        val kind: Int): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int): Unit = when(kind) {
        0 -> {
            ib_2.h.a(target as JsResult, dialog, which)
        }
        else -> {
            target as CreateOpenChatActivity
            target.finish()
        }
    }
}
