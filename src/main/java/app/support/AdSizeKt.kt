/*
 * Sizes an AdView as an anchored adaptive banner whose width matches the given layout, converting
 * that pixel width to density-independent pixels as the ad library expects.
 */
package app.support

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

fun AdView.applyAdaptiveSize(layout: ConstraintLayout) {
    val density: Float
    val widthPixels: Float
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = resources.displayMetrics
        density = metrics.density
        // A width of 0 means the layout has not been measured yet, so the display width is used
        // instead.
        widthPixels = layout.width.takeIf { it != 0 }?.toFloat() ?: metrics.widthPixels.toFloat()
    } else {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        density = metrics.density
        widthPixels = layout.width.takeIf { it != 0 }?.toFloat() ?: metrics.widthPixels.toFloat()
    }

    val adWidthPx = widthPixels
    // Example: 1080 px at density 2.75 gives 392.7, which toInt truncates to 392 dp.
    val dpWidth = adWidthPx / density
    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, dpWidth.toInt())
    setAdSize(adSize)
}
