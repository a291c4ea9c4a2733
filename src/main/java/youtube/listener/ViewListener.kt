package youtube.listener

import android.view.View
import sh.i_2

interface ViewListener {

    fun onViewAttached(view: View, fragment: i_2.a)

    /**
     * Takes no arguments; keep the view from onViewAttached if it is needed here.
     */
    fun onViewDetached()

}
