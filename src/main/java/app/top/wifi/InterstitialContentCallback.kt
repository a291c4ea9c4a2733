/*
 * Handles the full-screen outcomes of an interstitial ad shown from the top page, and both
 * outcomes clear the activity's stored ad. A dismissal collapses and re-applies the support movie
 * dialog and logs WATCH_AFTER_DIALOG for its SSID. A failure to show makes that dialog display its
 * error.
 */
package app.top.wifi

import app.location.event.AnalyticsAction
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.fenletia.jfw2.ui.top.TopPageActivity

class InterstitialContentCallback(
    private val activity: TopPageActivity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.interstitialAd = null
        // If no dialog reference is stored, the dismissal only clears the ad.
        val movie = activity.supportMovieDialogFragment ?: return
        movie.binding.expanded = false
        movie.applyState(true)
        activity.sendAnalyticsEvent(movie.ssid, AnalyticsAction.WATCH_AFTER_DIALOG)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val dialog = activity.supportFragmentManager.findFragmentByTag(
            "SUPPORT_MOVIE_DIALOG"
        )
        if (dialog != null) {
            val movieDialogFragment = activity.supportMovieDialogFragment
            movieDialogFragment?.showError()
        }
        activity.interstitialAd = null
    }
}
