package actions

import android.content.Intent
import android.view.View
import com.fenletia.jfw2.ui.initial.MovieTutorialActivity
import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity

/**
 * Written from its one caller: kind 2 is the registration complete screen's movie button, which
 * opens the movie tutorial (whose buttons lead on to the top page or back here).
 */
class ActivityActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 2) {
            val activity = target as RegistrationCompleteActivity
            activity.startActivity(Intent(activity, MovieTutorialActivity::class.java))
        }
    }
}
