/*
 * On click, runs startAction, swaps the tutorial card's click listener, and animates the card over
 * 500 ms. The card moves until its right edge meets the parent's left edge, with endAction passed
 * to y0_2 as the end action.
 */
package app.ui.animation

import android.view.View
import androidx.appcompat.widget.y0_2

class SlideOutClickListener(
    private val tutorialView: TutorialView,
    val startAction: () -> Unit,
    val endAction: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        startAction()
        val slideView = tutorialView.card
        slideView.setOnClickListener(NativeAdParams())
        slideView.animate()
            .x(-slideView.width.toFloat())
            .setDuration(500)
            .withEndAction(y0_2(endAction, 9))
            .start()
    }
}
