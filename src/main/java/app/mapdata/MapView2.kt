package app.mapdata

import appcore.Destroyable
import reactiveops.MapStateFlow

/**
 * View contract for the map screen. Teardown comes from Destroyable.
 */
interface MapView2 : Destroyable {
    val mapState: MapStateFlow

    fun close()

    fun zoomTo(latitude: Double, longitude: Double)

    fun openUrl(url: String)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun resetView()

    fun moveCameraTo(lat: Double, lng: Double, zoom: Double, duration: Double)

    fun reload()
}
