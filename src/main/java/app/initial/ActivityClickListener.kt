package app.initial

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.top.wifi.TopPageViewModel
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

    private fun onDestroyedActivityClicked(activity: TopPageViewModel) {
        activity.apply {
            // Clearing adView after detaching it makes a later click do nothing.
            adView?.let {
                (it.parent as ViewGroup).removeView(adView)
                adView = null
            }
        }
    }

    /**
     * 0 and 1 cast activity to a specific activity, and any other value casts it to
     * TopPageViewModel. A mismatched type throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (which) {
            0 -> onConfirmReceiptActivityClicked(activity as EmailReceiptConfirmActivity)
            1 -> onNotifiedActivityClicked(activity as MovieTutorialActivity)
            else -> onDestroyedActivityClicked(activity as TopPageViewModel)
        }
    }
}
