/*
 * Opens the support movie dialog for an SSID and a Wi-Fi flag unless a fragment is already
 * attached under that tag. After showing the dialog, it logs WATCH_BEFORE_DIALOG and stores the
 * fragment on the activity. The interstitial callbacks and UpdateSupportMovieFlag later read the
 * dialog from there.
 */
package app.top.wifi

import app.location.event.AnalyticsAction
import com.fenletia.jfw2.ui.dialog.SupportMovieDialogFragment
import com.fenletia.jfw2.ui.top.TopPageActivity

class ShowSupportMovieHandler(
    private val activity: TopPageActivity
) : Function1<Pair<String, Boolean>, Unit> {
    override fun invoke(p1: Pair<String, Boolean>) {
        val (ssid, isWifi) = p1
        val fm = activity.supportFragmentManager
        if (fm.findFragmentByTag("SUPPORT_MOVIE_DIALOG") == null) {
            val dialogFragment = SupportMovieDialogFragment.createDialogFragment(
                "SUPPORT_MOVIE_DIALOG",
                ssid,
                isWifi
            )
            dialogFragment.show(
                activity.supportFragmentManager,
                "SUPPORT_MOVIE_DIALOG"
            )
            activity.sendAnalyticsEvent(ssid, AnalyticsAction.WATCH_BEFORE_DIALOG)
            activity.supportMovieDialogFragment = dialogFragment
        }
    }
}
