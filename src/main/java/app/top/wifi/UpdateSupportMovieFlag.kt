/*
 * Sets the isWifi flag on the stored support movie dialog, but only while a fragment is attached
 * under its tag and the activity still holds the reference.
 */
package app.top.wifi

import com.fenletia.jfw2.ui.top.TopPageActivity

class UpdateSupportMovieFlag(
    private val activity: TopPageActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isWifi: Boolean) {
        val dialog = activity.supportFragmentManager.findFragmentByTag(
            "SUPPORT_MOVIE_DIALOG"
        ) ?: return
        val movie = activity.supportMovieDialogFragment ?: return
        movie.isWifi = isWifi
    }
}
