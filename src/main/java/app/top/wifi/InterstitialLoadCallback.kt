/*
 * Receives the interstitial load result. On failure it clears the stored ad and, if the support
 * movie dialog is still attached under its tag, shows that dialog's error. On success it stores
 * the ad and installs InterstitialContentCallback for the show outcome. It then selects the access
 * point whose SSID matches the dialog's and shows the ad right away.
 */
package app.top.wifi

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.fenletia.jfw2.ui.top.TopPageActivity

class InterstitialLoadCallback(
    private val activity: TopPageActivity
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.interstitialAd = null
        val dialog = activity.supportFragmentManager.findFragmentByTag(
            "SUPPORT_MOVIE_DIALOG"
        ) ?: return
        val movieDialog = activity.supportMovieDialogFragment ?: return
        movieDialog.showError()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.interstitialAd = interstitialAd
        interstitialAd.setFullScreenContentCallback(
            InterstitialContentCallback(activity)
        )

        val movieDialog = activity.supportMovieDialogFragment
        if (movieDialog != null) {
            val ssid = movieDialog.ssid
            val viewModel = activity.viewModel
            // The first item with an equal ssid is chosen. An empty or missing list, or no match,
            // skips the selection.
            val access = viewModel.ssidItems.value?.firstOrNull { it.ssid == ssid }
            if (access != null) {
                viewModel.accessPointActionCreator.selectAccessPoint(
                    access.id
                )
            }
        }
        activity.interstitialAd?.show(activity)
    }
}
