/*
 * A closed set of Flux actions, each subclass carrying a single payload. Payloads include
 * booleans, strings, a pair of boolean and string, pin lists, spot lists with details, a fetch
 * result, and a result holding either native ads or an APIException.
 */
package app.mapdata

import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import app.flux.FluxAction
import app.wifi.spot.MapPinItem
import app.wifi.spot.WifiSpotsAndWifSpotDetails
import com.github.kittinunf.result.Result as ApiResult

/**
 * Being sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class AccessPointState : FluxAction {
    class FlagState(val flag: Boolean) : AccessPointState()
    class ResultState(val items: Pair<Boolean, String>) : AccessPointState()
    class FetchedState(val result: AccessPointFetchResult) : AccessPointState()
    class ErrorState(val result: String) : AccessPointState()
    class TextState(val result: String) : AccessPointState()
    class ItemsState(val items: List<MapPinItem>) : AccessPointState()
    class ListState(val entries: List<WifiSpotsAndWifSpotDetails>) : AccessPointState()
    class ToggleState(val toggled: Boolean) : AccessPointState()
    class MessageState(val result: ApiResult<List<NativeAd>, APIException>) : AccessPointState()
    class EnabledState(val enabled: Boolean) : AccessPointState()
}
