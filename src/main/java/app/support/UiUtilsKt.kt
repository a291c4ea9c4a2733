/*
 * View helpers: HTML underlining of a TextView's text, absolute on-screen coordinates, and a
 * status bar tinted with the primary dark colour and drawn with dark icons.
 */
package app.support

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenletia.jw2.R
import androidx.core.view.WindowCompat

fun TextView.underlineText() {
    // Only the plain text is kept, so any existing spans are replaced by the single underline.
    val content = "<u>" + this.text.toString() + "</u>"
    this.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
}

val View.screenX: Int
    get() {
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
        // Light appearance makes the platform draw dark status bar icons.
        WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = true
    }
}
