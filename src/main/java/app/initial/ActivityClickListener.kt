package app.initial

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.MovieTutorialActivity
import com.fenletia.jfw2.ui.top.TopPageActivity

/**
 * [which] に応じて [activity] のクリック処理を切り替える
 */
class ActivityClickListener(
    val activity: Any,
    val which: Int
) : View.OnClickListener {

    private fun onConfirmReceiptActivityClicked(activity: EmailReceiptConfirmActivity) {
        activity.memberActionCreator.syncPushInfo()
    }

    private fun onNotifiedActivityClicked(activity: MovieTutorialActivity) {
        activity.run {
            val intentToTop = TopPageActivity.createIntent(this)
                .apply {
                    // NEW_TASK with CLEAR_TASK drops the existing back stack, so the top page
                    // becomes the only screen.
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
            startActivity(intentToTop)
            binding.youtubePlayerView.release()
        }
    }

    /**
     * 0 and 1 cast activity to a specific activity; a mismatched type throws ClassCastException.
     * (The merged other value released an ad view of a class that is not in the tree.)
     */
    override fun onClick(v: View) {
        when (which) {
            0 -> onConfirmReceiptActivityClicked(activity as EmailReceiptConfirmActivity)
            1 -> onNotifiedActivityClicked(activity as MovieTutorialActivity)
            else -> Unit
        }
    }
}
