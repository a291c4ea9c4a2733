package j3

import android.location.Location
import app.wifi.spot.MapPinItem
import app.wifi.spot.Segment
import app.wifi.spot.WifiSpotsAndWifSpotDetails
import com.fenletia.jfw2.model.map.MapPinDescription
import com.google.android.gms.maps.model.LatLng

object UserGroupMapper {

    /** One map pin for a spot row; the distance (metres) is measured from [centerPointOfUser]. */
    fun toMapPinItem(item: WifiSpotsAndWifSpotDetails, baseUri: String, centerPointOfUser: LatLng): MapPinItem {
        val spot = item.wifiSpots
        val provider = item.wifSpotDetails.areaProviders
        val distance = FloatArray(1)
        Location.distanceBetween(centerPointOfUser.latitude, centerPointOfUser.longitude, spot.lat, spot.lng, distance)
        return MapPinItem(Segment(LatLng(spot.lat, spot.lng), MapPinDescription(
            ssid = provider.SSID,
            apDescriptionText = item.wifSpotDetails.wifSpotDetails.areaByLang,
            latitude = spot.lat,
            longitude = spot.lng,
            serviceIconUrl = baseUri + provider.areaSign,
            areaCategory = spot.areaCategory,
            businessCategory = provider.businessCategory,
            displayUsageLimit = provider.displayUsageLimitByLang,
            distance = distance[0].toDouble())))
    }
}
