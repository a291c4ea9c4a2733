/*
 * Pairs attach and detach notifications; attach also receives a no-argument function.
 */
package youtube.listener

import android.view.View

interface ViewListener {

    fun onViewAttached(view: View, fragment: () -> Unit)

    fun onViewDetached()

}
