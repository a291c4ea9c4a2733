/*
 * Ignores its Unit argument, asks the view model to move to the current location, switches the
 * screen to map mode and records a tracking event when a context exists.
 */
package melrilix

import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment

class ViewModelReload(
    private val fragment: MelriLixFragment
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        fragment.viewModel.moveToCurrentLocation()

        // マップを表示対象にする
        fragment.showMapMode = true
        fragment.updateViewVisibility()

        fragment.context?.let {
            fragment.trackWifiSpotEvent(it, null)
        }
    }

}
