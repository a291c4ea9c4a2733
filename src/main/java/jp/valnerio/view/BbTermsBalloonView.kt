/*
 * Draws a semi-transparent speech balloon behind a text view inflated from a layout. The balloon
 * path is built once in init in dp and scaled by the display density, and onDraw fills it with the
 * shared paint. Setting bgColor updates the paint's color.
 */
package jp.valnerio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.fenletia.jw2.R

class BbTermsBalloonView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val paint = Paint()
    private val path: Path
    internal var isHighlighted = false
    /**
     * The setter always forces alpha to 178 of 255, about 70% opacity, so #000000 is painted as
     * ARGB(178, 0, 0, 0). The init block assigns the color again so that the setter runs and
     * updates the paint.
     */
    var bgColor: Int = Color.parseColor("#000000")
        set(value) {
            field = value
            paint.color = value
            paint.alpha = 178
        }
    val textView: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_bb_terms_balloon, this)
        textView = findViewById(R.id.text)
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            bgColor = Color.parseColor("#000000")
        }
        // Rounded rectangle with a downward-pointing arrow below it
        path = Path().apply {
            // The body is 300 by 80 dp with 10 dp corners. The arrow's stem spans x 135–165 from y
            // 80 to 92, and its head spans x 115–185 with the tip at (150, 122), so the whole
            // shape is 300 by 122 dp.
            moveTo(0f.dpToPx(), 10f.dpToPx())
            arcTo(cornerRect(10, 10), -180f, 90f)
            lineTo(290f.dpToPx(), 0f.dpToPx())
            arcTo(cornerRect(290, 10), -90f, 90f)
            lineTo(300f.dpToPx(), 70f.dpToPx())
            arcTo(cornerRect(290, 70), 0f, 90f)
            lineTo(165f.dpToPx(), 80f.dpToPx())
            lineTo(165f.dpToPx(), 92f.dpToPx())
            lineTo(185f.dpToPx(), 92f.dpToPx())
            lineTo(150f.dpToPx(), 122f.dpToPx())
            lineTo(115f.dpToPx(), 92f.dpToPx())
            lineTo(135f.dpToPx(), 92f.dpToPx())
            lineTo(135f.dpToPx(), 80f.dpToPx())
            lineTo(10f.dpToPx(), 80f.dpToPx())
            arcTo(cornerRect(10, 70), 90f, 90f)
            close()
        }
        // A FrameLayout skips onDraw by default, so without this the balloon would not be drawn.
        setWillNotDraw(false)
    }

    /**
     * Returns the bounds of a 10 dp radius circle centred at (x, y). For example, cornerRect(10,
     * 10) gives 0,0 to 20,20 dp before scaling.
     */
    private fun cornerRect(x: Int, y: Int) =
        RectF(
            (x - 10).dpToPx(),
            (y - 10).dpToPx(),
            (x + 10).dpToPx(),
            (y + 10).dpToPx()
        )

    private fun Float.dpToPx(): Float = this * resources.displayMetrics.density

    private fun Int.dpToPx(): Float = toFloat().dpToPx()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Children are drawn after onDraw, so the text appears on top of the balloon.
        canvas.drawPath(path, paint)
    }

}
