/*
 * Declares the operations a caller drives on a map screen: camera and zoom moves, loading and
 * message display, URL opening, reload, ad fetching, and map state.
 */
package app.mapdata

import appcore.Destroyable
import io.reactivex.Single

interface MapView2 : Destroyable {
    fun getMapState(): Single<Int>

    fun close()

    fun zoomTo(latitude: Double, longitude: Double)

    fun openUrl(url: String)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun moveCameraTo(lat: Double, lng: Double, zoom: Double, duration: Double)

    fun reload()

    fun fetchMobileAds()
}
