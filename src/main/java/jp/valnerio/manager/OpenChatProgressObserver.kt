/*
 * One LiveData Observer with three modes chosen by kind. With kind 0 or 1, target is treated as a
 * function and the value is passed on. With any other kind, target is treated as a
 * CreateOpenChatActivity whose progress bar follows a Boolean value.
 */
package jp.valnerio.manager

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import com.fenletia.jw2.R

class OpenChatProgressObserver<T>(
    private val target: T,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (Any?) -> Unit
                cb(value)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (Any?) -> Unit
                cb(value)
            }
            else -> {
                val activity = target as CreateOpenChatActivity
                // This cast throws for a null or non-Boolean value; when it succeeds, it
                // smart-casts value for the if below.
                value as Boolean

                // GONE hides the bar and also removes its space from the layout, unlike INVISIBLE.
                activity.findViewById<ProgressBar>(R.id.progressBar).visibility =
                    if (value) View.VISIBLE else View.GONE
            }
        }
    }
}
