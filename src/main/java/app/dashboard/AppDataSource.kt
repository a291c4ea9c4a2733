/*
 * Declares the app's data as streams that callers subscribe to: each member returns either a
 * StateStream or an EventStream. No member takes an argument, so the interface only exposes
 * streams and never accepts input. Results that can fail arrive in the Result type imported as
 * ApiResult, with the failure typed per source: APIException, TwitterException or a plain
 * Exception.
 */
package app.dashboard

import app.config.FilterCondition
import app.config.InternetConnectionType
import app.config2.AppSettings
import app.history.ConnectionHistory
import com.github.kittinunf.result.Result as ApiResult
import app.stream.EventStream
import app.stream.StateStream
import app.tracker.data.UpdateChecker
import app.wifi.ManagedSsidInfo
import app.wifi.spot.MapPinItem
import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import com.fenletia.jfw2.model.user.MemberStatusType
import member.MemberInformationSpec
import member.RegistrationMethod
import option.Option
import twitter4j.TwitterException
import wifi.SsidListCellItem

/** アプリケーションデータ操作の窓口 */
interface AppDataSource {

    fun observeTermsText(): StateStream<String>
    fun observeSessionState(): EventStream<InternetConnectionType>
    fun observeLoginPrompt(): EventStream<ManagedSsidInfo>
    /**
     * Carries a String, a Boolean and the ManagedSsidInfo in one value; observeLoginResultPair
     * declares exactly the same Triple type.
     */
    fun observeLoginResult(): EventStream<Triple<String, Boolean, ManagedSsidInfo>>
    fun observeLoginResultPair(): EventStream<Triple<String, Boolean, ManagedSsidInfo>>
    fun observeLoading(): EventStream<Boolean>
    fun observeMessage(): StateStream<String>
    fun observeEnabled(): EventStream<Boolean>
    fun observeCounts(): StateStream<Pair<Int, Int>>
    /**
     * On success this holds a MemberStatusType, and on failure an APIException.
     */
    fun observeMemberStatusResult(): EventStream<ApiResult<MemberStatusType, APIException>>
    /**
     * Authentication and sharing both use the same String-or-TwitterException result shape.
     */
    fun observeTwitterAuthResult(): EventStream<ApiResult<String, TwitterException>>
    fun observeTwitterShareResult(): EventStream<ApiResult<String, TwitterException>>
    fun observeBusy(): EventStream<Boolean>
    fun observeDetail(): StateStream<Option<AppSettings>>
    fun observeAccessPointFetch(): StateStream<AccessPointFetchResult>
    /**
     * The success value is Unit, so subscribers only tell success from the Exception.
     */
    fun observeClearCompletion(): EventStream<ApiResult<Unit, Exception>>
    fun observeFlag(): EventStream<Boolean>
    fun observeAlerts(): StateStream<ApiResult<List<SsidListCellItem>, Exception>>
    fun observeCompletion(): EventStream<Unit>
    fun observeProfileResult(): EventStream<ApiResult<RegistrationMethod, APIException>>
    fun observeAds(): StateStream<UpdateChecker>
    /**
     * Has the same payload type as observeItemsResult, but it arrives as an EventStream rather
     * than a StateStream.
     */
    fun observeItemsList(): EventStream<ApiResult<List<ConnectionHistory>, Exception>>
    fun observeItemsResult(): StateStream<ApiResult<List<ConnectionHistory>, Exception>>
    fun observeAccountState(): EventStream<Option<MemberInformationSpec>>
    /**
     * A stream rather than a URL, so subscribe to it to read the value.
     */
    val internetTermsUrl: EventStream<String>
    fun observeBooleanStringPair(): EventStream<Pair<Boolean, String>>
    fun observeAccessPoints(): StateStream<List<MapPinItem>>
    fun observeMapState(): StateStream<FilterCondition>
    fun observeNativeAds(): EventStream<ApiResult<List<NativeAd>, APIException>>
    fun observeApiFlagResult(): StateStream<ApiResult<Boolean, APIException>>
    fun observeAdConfig(): EventStream<Boolean>

    /** The top page's map bottom sheet was dismissed. */
    fun bottomSheetDismissEvent(): EventStream<Unit>
    /** The remaining time the top page shows. */
    fun remainingTime(): StateStream<String>
    /** The top page's Wi-Fi diagnosis list scrolls back to its top. */
    fun scrollWifiDiagnoseTopEvent(): EventStream<Unit>
}
