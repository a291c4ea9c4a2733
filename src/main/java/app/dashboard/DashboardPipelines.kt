package app.dashboard

import app.action.ConnectionAction
import app.ads.CastToAuthConnectionResult
import app.ads.CastToToggleOffAction
import app.ads.ExtractFieldH
import app.ads.ExtractPairField
import app.ads.IsAuthConnectionResult
import app.ads.IsConnectionTypeChanged
import app.ads.IsToggleOffAction
import app.config.InternetConnectionType
import app.config2.AppSettings
import app.connection.AuthResult
import app.flux.FluxAction
import app.history.ConnectionHistory
import app.history.ConnectionHistoryResult
import app.mapdata.AccessPointState
import app.member.MemberResult
import app.norlemex.NorleMexAction
import app.push.UpdateAction
import app.signup.SignUpAction
import app.tracker.data.UpdateChecker
import app.update.ConnectionUpdate
import app.wifi.ManagedSsidInfo
import app.wifi.spot.MapPinItem
import app.wifi.state.WifiSettingsState
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import com.fenletia.jfw2.model.user.MemberStatusType
import com.github.kittinunf.result.Result as ApiResult
import com.google.android.gms.ads.nativead.NativeAd
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import member.MemberInformationSpec
import member.RegistrationMethod
import option.Option
import option.Some
import option.toOptional
import twitter4j.TwitterException
import wifi.SsidListCellItem
import home.WifiSuggestAction

/*
 * The filter, cast, mapper and consumer of each DashboardViewModel pipeline, by the names its init
 * uses; each one joins the package's lambda for its action kind where the tree has one.
 */

/** A filter or a cast of one action kind: the form TestFunction and ApplyFunction take. */
open class ActionStep(val INSTANCE: (Any?) -> Any?)

/** Maps a cast action to the value its stream keeps. */
open class ActionMapper<V : Any>(val INSTANCE: Function<Any?, V>)

/** Pushes each value into its stream. */
open class StreamConsumer<V : Any>(private val stream: Relay<V>) : Consumer<V> {
    override fun accept(value: V) = stream.accept(value)
}

/**
 * The dashboard actions whose creators this version of the app does not hold: nothing dispatches
 * them yet, so their streams keep their initial state.
 */
sealed class DashboardAction : FluxAction {
    class TwitterAuth(val result: ApiResult<String, TwitterException>) : DashboardAction()
    class TwitterToken(val result: ApiResult<String, TwitterException>) : DashboardAction()
    class Refresh : DashboardAction()
    class SizeRange(val range: Pair<Int, Int>) : DashboardAction()
    class InternetTermsUrl(val url: String) : DashboardAction()
}


object ProfileActionFilter : ActionStep({ IsConnectedStateFilter(it as FluxAction) })
object ProfileActionCast : ActionStep({ ToConnectedStateCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object ProfileMapper : ActionMapper<Option<AppSettings>>(Function { Some((it as ConnectionUpdate.ConnectedState).content) })

object UpdateResultActionFilter : ActionStep({ IsResultStateFilter(it as FluxAction) })
object UpdateResultActionCast : ActionStep({ ToResultStateCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object UpdateResultMapper : ActionMapper<ApiResult<Boolean, APIException>>(Function { UpdateStateAction(it as ConnectionUpdate.ResultState) as ApiResult<Boolean, APIException> })
class UpdateResultConsumer(stream: Relay<ApiResult<Boolean, APIException>>) : StreamConsumer<ApiResult<Boolean, APIException>>(stream)

object SessionActiveFlagActionFilter : ActionStep({ IsConnectionFlagStateFilter(it as FluxAction) })
object SessionActiveFlagActionCast : ActionStep({ ToConnectionFlagStateCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object SessionActiveFlagMapper : ActionMapper<Boolean>(Function { GetConnectionFlag(it as ConnectionUpdate.FlagState) })

object TwitterAuthActionFilter : ActionStep({ it is DashboardAction.TwitterAuth })
object TwitterAuthActionCast : ActionStep({ it as DashboardAction.TwitterAuth })
@Suppress("UNCHECKED_CAST")
object TwitterAuthResultMapper : ActionMapper<ApiResult<String, TwitterException>>(Function { (it as DashboardAction.TwitterAuth).result })
class TwitterAuthResultConsumer(stream: Relay<ApiResult<String, TwitterException>>) : StreamConsumer<ApiResult<String, TwitterException>>(stream)

object TwitterTokenActionFilter : ActionStep({ it is DashboardAction.TwitterToken })
object TwitterTokenActionCast : ActionStep({ it as DashboardAction.TwitterToken })
@Suppress("UNCHECKED_CAST")
object TwitterTokenResultMapper : ActionMapper<ApiResult<String, TwitterException>>(Function { (it as DashboardAction.TwitterToken).result })
class TwitterTokenResultConsumer(stream: Relay<ApiResult<String, TwitterException>>) : StreamConsumer<ApiResult<String, TwitterException>>(stream)

object MemberInfoActionFilter : ActionStep({ IsSignUpResultFilter(it as FluxAction) })
object MemberInfoActionCast : ActionStep({ CastToSignUpResult(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object MemberInfoMapper : ActionMapper<ApiResult<RegistrationMethod, APIException>>(Function { GetSignUpResultValue(it as SignUpAction.ResultAction) as ApiResult<RegistrationMethod, APIException> })
class MemberInfoConsumer(stream: Relay<ApiResult<RegistrationMethod, APIException>>) : StreamConsumer<ApiResult<RegistrationMethod, APIException>>(stream)

object LogoutActionFilter : ActionStep({ IsResultLoadedFilter(it as FluxAction) })
object LogoutActionCast : ActionStep({ CastToResultLoaded(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object LogoutResultMapper : ActionMapper<ApiResult<Unit, Exception>>(Function { ResultLoadedValueGetter(it as UpdateAction.ResultLoaded) as ApiResult<Unit, Exception> })
class LogoutResultConsumer(stream: Relay<ApiResult<Unit, Exception>>) : StreamConsumer<ApiResult<Unit, Exception>>(stream)

object MemberInformationActionFilter : ActionStep({ IsUserLoadedFilter(it as FluxAction) })
object MemberInformationActionCast : ActionStep({ ToUserLoadedCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object MemberInformationMapper : ActionMapper<Option<MemberInformationSpec>>(Function { (it as UpdateAction.UserLoaded).user.toOptional() })
class MemberInformationConsumer(stream: Relay<Option<MemberInformationSpec>>) : StreamConsumer<Option<MemberInformationSpec>>(stream)

object MemberStatusActionFilter : ActionStep({ IsMemberSuccessInstance(it as FluxAction) })
object MemberStatusActionCast : ActionStep({ CastToMemberSuccess(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object MemberStatusMapper : ActionMapper<ApiResult<MemberStatusType, APIException>>(Function { GetMemberSuccessResult(it as MemberResult.Success) as ApiResult<MemberStatusType, APIException> })
class MemberStatusConsumer(stream: Relay<ApiResult<MemberStatusType, APIException>>) : StreamConsumer<ApiResult<MemberStatusType, APIException>>(stream)

object RecentItemsActionFilter : ActionStep({ IsHistorySuccessFilter(it as FluxAction) || it is WifiSuggestAction.AuthHistoryAccessPointsLoaded })
object RecentItemsActionCast : ActionStep({ it })
/** The history of the history presenter, or the one the top page action creator loaded. */
@Suppress("UNCHECKED_CAST")
object RecentItemsMapper : ActionMapper<ApiResult<List<ConnectionHistory>, Exception>>(Function {
    if (it is WifiSuggestAction.AuthHistoryAccessPointsLoaded) ApiResult.success(it.history)
    else HistorySuccessValueGetter(it as ConnectionHistoryResult.SuccessResult) as ApiResult<List<ConnectionHistory>, Exception>
})
class RecentItemsConsumer(stream: Relay<ApiResult<List<ConnectionHistory>, Exception>>) : StreamConsumer<ApiResult<List<ConnectionHistory>, Exception>>(stream)

object RefreshActionFilter : ActionStep({ it is DashboardAction.Refresh })
object RefreshActionCast : ActionStep({ it as DashboardAction.Refresh })
@Suppress("UNCHECKED_CAST")
object RefreshMapper : ActionMapper<Unit>(Function { Unit })
class RefreshConsumer(stream: Relay<Unit>) : StreamConsumer<Unit>(stream)

object BannerListActionFilter : ActionStep({ it is WifiSuggestAction.FilteredAccessPointsLoaded })
object BannerListActionCast : ActionStep({ it as WifiSuggestAction.FilteredAccessPointsLoaded })
@Suppress("UNCHECKED_CAST")
object BannerListMapper : ActionMapper<ApiResult<List<SsidListCellItem>, Exception>>(Function { ApiResult.success((it as WifiSuggestAction.FilteredAccessPointsLoaded).items) })
class BannerListConsumer(stream: Relay<ApiResult<List<SsidListCellItem>, Exception>>) : StreamConsumer<ApiResult<List<SsidListCellItem>, Exception>>(stream)

object MessageActionFilter : ActionStep({ IsErrorStateInstance(it as FluxAction) })
object MessageActionCast : ActionStep({ it as AccessPointState.ErrorState })
@Suppress("UNCHECKED_CAST")
object MessageMapper : ActionMapper<String>(Function { (it as AccessPointState.ErrorState).result })
class MessageConsumer(stream: Relay<String>) : StreamConsumer<String>(stream)

object SizeRangeActionFilter : ActionStep({ it is DashboardAction.SizeRange })
object SizeRangeActionCast : ActionStep({ it as DashboardAction.SizeRange })
@Suppress("UNCHECKED_CAST")
object SizeRangeMapper : ActionMapper<Pair<Int, Int>>(Function { (it as DashboardAction.SizeRange).range })
class SizeRangeConsumer(stream: Relay<Pair<Int, Int>>) : StreamConsumer<Pair<Int, Int>>(stream)

object SsidSelectionActionFilter : ActionStep({ IsAuthConnectionResult(it as FluxAction) || it is WifiSuggestAction.AccessPointSaved })
object SsidSelectionActionCast : ActionStep({ it })
/** The SSID setting the connection flow updated, or the one the user saved. */
@Suppress("UNCHECKED_CAST")
object SsidSelectionMapper : ActionMapper<ManagedSsidInfo>(Function {
    if (it is WifiSuggestAction.AccessPointSaved) it.info else ExtractFieldH(CastToAuthConnectionResult(it as FluxAction)) as ManagedSsidInfo
})

/** The connection type the Wi-Fi state reports, or the one the top page action creator's network check loaded. */
object NavigationActionFilter : ActionStep({ IsConnectionTypeChanged(it as FluxAction) || it is WifiSuggestAction.InternetConnectionTypeLoaded })
object NavigationActionCast : ActionStep({ it })
@Suppress("UNCHECKED_CAST")
object NavigationMapper : ActionMapper<InternetConnectionType>(Function {
    if (it is WifiSuggestAction.InternetConnectionTypeLoaded) it.value as InternetConnectionType
    else (it as WifiSettingsState.ConnectionTypeChanged).internetConnectionType
})
class NavigationConsumer(stream: Relay<InternetConnectionType>) : StreamConsumer<InternetConnectionType>(stream)

object ListReloadActionFilter : ActionStep({ IsToggleOffAction(it as FluxAction) })
object ListReloadActionCast : ActionStep({ CastToToggleOffAction(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object ListReloadMapper : ActionMapper<Boolean>(Function { ExtractPairField(it as ConnectionAction.ToggleOffAction) })

object PendingActionFilter : ActionStep({ it is WifiSuggestAction.NetworkConfigured })
object PendingActionCast : ActionStep({ it as WifiSuggestAction.NetworkConfigured })
@Suppress("UNCHECKED_CAST")
object PendingActionMapper : ActionMapper<Triple<String, Boolean, ManagedSsidInfo>>(Function { (it as WifiSuggestAction.NetworkConfigured).result })
class PendingActionConsumer(stream: Relay<Triple<String, Boolean, ManagedSsidInfo>>) : StreamConsumer<Triple<String, Boolean, ManagedSsidInfo>>(stream)

object PendingDialogActionFilter : ActionStep({ it is WifiSuggestAction.NetworkSuggestionUpdated })
object PendingDialogActionCast : ActionStep({ it as WifiSuggestAction.NetworkSuggestionUpdated })
@Suppress("UNCHECKED_CAST")
object PendingDialogMapper : ActionMapper<Triple<String, Boolean, ManagedSsidInfo>>(Function { (it as WifiSuggestAction.NetworkSuggestionUpdated).result })
class PendingDialogConsumer(stream: Relay<Triple<String, Boolean, ManagedSsidInfo>>) : StreamConsumer<Triple<String, Boolean, ManagedSsidInfo>>(stream)

object FeedItemsActionFilter : ActionStep(RecentItemsActionFilter.INSTANCE)
object FeedItemsActionCast : ActionStep({ it })
object FeedItemsMapper : ActionMapper<ApiResult<List<ConnectionHistory>, Exception>>(RecentItemsMapper.INSTANCE)
class FeedItemsConsumer(stream: Relay<ApiResult<List<ConnectionHistory>, Exception>>) : StreamConsumer<ApiResult<List<ConnectionHistory>, Exception>>(stream)

object MapPinsActionFilter : ActionStep({ IsItemsStateFilter(it as FluxAction) })
object MapPinsActionCast : ActionStep({ ToItemsStateCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object MapPinsMapper : ActionMapper<List<MapPinItem>>(Function { GetItemsStateItems(it as AccessPointState.ItemsState) as List<MapPinItem> })
class MapPinsConsumer(stream: Relay<List<MapPinItem>>) : StreamConsumer<List<MapPinItem>>(stream)

object AccessPointActionFilter : ActionStep({ IsFetchedStateFilter(it as FluxAction) })
object AccessPointActionCast : ActionStep({ ToFetchedStateCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object AccessPointMapper : ActionMapper<AccessPointFetchResult>(Function { GetFetchedStateResult(it as AccessPointState.FetchedState) })
class AccessPointConsumer(stream: Relay<AccessPointFetchResult>) : StreamConsumer<AccessPointFetchResult>(stream)

object CheckoutActionFilter : ActionStep({ it is AccessPointState.ResultState })
object CheckoutActionCast : ActionStep({ it as AccessPointState.ResultState })
@Suppress("UNCHECKED_CAST")
object CheckoutMapper : ActionMapper<Pair<Boolean, String>>(Function { (it as AccessPointState.ResultState).items })
class CheckoutConsumer(stream: Relay<Pair<Boolean, String>>) : StreamConsumer<Pair<Boolean, String>>(stream)

object LoadingActionFilter : ActionStep({ IsAccessPointFlagStateFilter(it as FluxAction) })
object LoadingActionCast : ActionStep({ CastToFlagState(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object LoadingMapper : ActionMapper<Boolean>(Function { (it as AccessPointState.FlagState).flag })
class LoadingConsumer(stream: Relay<Boolean>) : StreamConsumer<Boolean>(stream)

object RefreshingActionFilter : ActionStep({ IsToggleStateFilter(it as FluxAction) })
object RefreshingActionCast : ActionStep({ ToToggleStateCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object RefreshingMapper : ActionMapper<Boolean>(Function { (it as AccessPointState.ToggleState).toggled })
class RefreshingConsumer(stream: Relay<Boolean>) : StreamConsumer<Boolean>(stream)

object LoggedInActionFilter : ActionStep({ IsEnabledStateInstance(it as FluxAction) })
object LoggedInActionCast : ActionStep({ CastToEnabledState(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object LoggedInMapper : ActionMapper<Boolean>(Function { EnabledStateValueGetter(it as AccessPointState.EnabledState) as Boolean })
class LoggedInConsumer(stream: Relay<Boolean>) : StreamConsumer<Boolean>(stream)

object TermsUrlActionFilter : ActionStep({ it is AccessPointState.TextState })
object TermsUrlActionCast : ActionStep({ it as AccessPointState.TextState })
@Suppress("UNCHECKED_CAST")
object TermsUrlMapper : ActionMapper<String>(Function { (it as AccessPointState.TextState).result })
class TermsUrlConsumer(stream: Relay<String>) : StreamConsumer<String>(stream)

object InternetTermsUrlActionFilter : ActionStep({ it is DashboardAction.InternetTermsUrl })
object InternetTermsUrlActionCast : ActionStep({ it as DashboardAction.InternetTermsUrl })
@Suppress("UNCHECKED_CAST")
object InternetTermsUrlMapper : ActionMapper<String>(Function { (it as DashboardAction.InternetTermsUrl).url })
class InternetTermsUrlConsumer(stream: Relay<String>) : StreamConsumer<String>(stream)

object NativeAdsActionFilter : ActionStep({ IsMessageStateInstance(it as FluxAction) })
object NativeAdsActionCast : ActionStep({ CastToMessageState(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object NativeAdsMapper : ActionMapper<ApiResult<List<NativeAd>, APIException>>(Function { (it as AccessPointState.MessageState).result })
class NativeAdsConsumer(stream: Relay<ApiResult<List<NativeAd>, APIException>>) : StreamConsumer<ApiResult<List<NativeAd>, APIException>>(stream)

object AdStateActionFilter : ActionStep({ IsAttributesFilter(it as FluxAction) })
object AdStateActionCast : ActionStep({ ToAttributesCast(it as FluxAction) })
@Suppress("UNCHECKED_CAST")
object AdStateMapper : ActionMapper<UpdateChecker>(Function { AttributesValueGetter(it as NorleMexAction.Attributes) as UpdateChecker })
class AdStateConsumer(stream: Relay<UpdateChecker>) : StreamConsumer<UpdateChecker>(stream)

class SelectedCategoryConsumer(stream: Relay<ManagedSsidInfo>) : StreamConsumer<ManagedSsidInfo>(stream)

/** The selected SSID's auto-connect flag, copied into the history list. */
class SsidRecentItemsMapper(owner: DashboardViewModel) : Function<ManagedSsidInfo, ApiResult<List<ConnectionHistory>, Exception>> {
    private val updater = HistoryListUpdater(owner)
    override fun apply(item: ManagedSsidInfo) = updater(item)
}

/** The selected SSID's auto-connect flag, copied into the SSID list. */
class SsidBannerListMapper(owner: DashboardViewModel) : Function<ManagedSsidInfo, ApiResult<List<SsidListCellItem>, Exception>> {
    private val updater = SsidListUpdater(owner)
    override fun apply(item: ManagedSsidInfo) = updater(item)
}

/** The all-SSID switch, copied into every history entry. */
@Suppress("UNCHECKED_CAST")
class ReloadRecentItemsMapper(owner: DashboardViewModel) : Function<Boolean, ApiResult<List<ConnectionHistory>, Exception>> {
    private val updater = UpdateFlagMapper(owner)
    override fun apply(flag: Boolean) = updater(flag) as ApiResult<List<ConnectionHistory>, Exception>
}

/** The all-SSID switch, copied into every SSID list entry. */
@Suppress("UNCHECKED_CAST")
class ReloadBannerListMapper(owner: DashboardViewModel) : Function<Boolean, ApiResult<List<SsidListCellItem>, Exception>> {
    private val updater = UpdateSsidItemFlagMapper(owner)
    override fun apply(flag: Boolean) = updater(flag) as ApiResult<List<SsidListCellItem>, Exception>
}
