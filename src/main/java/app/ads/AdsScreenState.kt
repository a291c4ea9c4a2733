package app.ads

import app.config.InternetConnectionType
import app.model2.Timestamped
import app.settings.EvilTwinApResult
import app.wifi.AccessPointInfo
import app.wifi.ManagedSsid
import auth.result.AuthenticationResult
import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.api.error.APIException
import com.github.kittinunf.result.Result as ApiResult
import member.UserInputtedAttribute
import option.Option
import app.stream.EventStream
import app.stream.StateStream
import menu.MenuAction
import scanresults.ScannedNetwork
import authorization.Session
import wifi.ConnectedSsid
import wifi.ScannedSsid
import wifi.SsidServiceDescription

/**
 * Declares only read-only streams; how values are pushed is left to implementations.
 */
interface AdsScreenState {
    /**
     * Has the same type as items, so only the name keeps the two apart.
     */
    val pendingItems: StateStream<Option<ConnectedSsid>>
    val tags: StateStream<List<AccessPointInfo>>
    val selectedTags: StateStream<Set<ManagedSsid>>
    val items: StateStream<Option<ConnectedSsid>>
    val selectedItems: StateStream<Set<ScannedSsid>>
    val index: StateStream<Int>
    val header: StateStream<UserInputtedAttribute>
    val title: StateStream<String>
    val subtitle: StateStream<String>
    /**
     * A single Triple, not a list: one connection type, label and action at a time.
     */
    val menuItems: StateStream<Triple<InternetConnectionType, String, MenuAction>>
    /**
     * Option keeps "no count" distinct from a count of zero.
     */
    val count: StateStream<Option<Int>>
    val isChecked: StateStream<Boolean>
    val isEnabled: StateStream<Boolean>
    val isEmpty: StateStream<Boolean>
    val isExpanded: StateStream<Boolean>
    val isOffline: StateStream<Boolean>
    val isSelected: StateStream<Boolean>
    val isVisible: StateStream<Boolean>
    val column: StateStream<Int>
    val position: StateStream<Int>
    val filter: StateStream<EvilTwinApResult>
    val limit: StateStream<Int>
    val retryCount: StateStream<Int>
    val adList: StateStream<List<ScannedNetwork>>
    val badgeCount: StateStream<Option<Int>>
    val selection: StateStream<SsidServiceDescription>

    val isLoading: EventStream<Boolean>
    val isRefreshing: EventStream<Boolean>
    val navigation: EventStream<Unit>
    val sort: EventStream<AuthenticationResult>
    val details: EventStream<Option<Session>>
    val errorState: EventStream<Timestamped>
    /**
     * Failures travel as an APIException inside the ApiResult value.
     */
    val adsResult: EventStream<ApiResult<MutableList<NativeAd>, APIException>>
}
