package app.support

import android.app.Activity
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenletia.jw2.R
import k0.q0_2
import k0.r0_2
import k0.t0_2

fun TextView.underlineText() {
    // Only the plain text is kept, so existing spans are lost and any markup characters in it are
    // parsed as HTML.
    val content = "<u>" + this.text.toString() + "</u>"
    this.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
}

val View.screenX: Int
    get() {
        // getLocationOnScreen fills [x, y] in screen pixels; the values are meaningful only after
        // layout.
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        return location[0]
    }

val View.screenY: Int
    get() {
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        return location[1]
    }

fun setStatusBarColorPrimary(activity: Activity) {
    activity.window.apply {
        statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
        decorView.let {
            // Picks the controller by API level: 35 and above, 30 to 34, then older.
            val controller = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> t0_2(this)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> r0_2(this)
                else -> q0_2(this)
            }
            controller.q()
        }
    }
}
