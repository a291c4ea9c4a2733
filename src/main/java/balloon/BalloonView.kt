/*
 * Inflates a balloon layout into a full-screen relative layout and, on every draw, places the
 * inner balloon view using the bounds rect: 50 px below its top and 16 px left of its right edge.
 */
package balloon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.fenletia.jw2.R

internal class BalloonView(context: Context) : RelativeLayout(context, null, 0) {

    val inflatedView: View = LayoutInflater.from(context)
        .inflate(R.layout.view_balloon_view, this, true)

    val balloonConstraintLayout: View = inflatedView
        .findViewById<View>(R.id.balloonConstraintLayout)

    var bounds = Rect()

    init {
        // A ViewGroup flagged will-not-draw can have draw() skipped, so the repositioning would
        // never run.
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // With bounds.top 100, bounds.right 500 and a balloon 200 wide, it lands at y 150 and x
        // 284.
        balloonConstraintLayout.translationY = (bounds.top + 50).toFloat()
        balloonConstraintLayout.translationX =
            (bounds.right - balloonConstraintLayout.width - 16).toFloat()
    }
}
