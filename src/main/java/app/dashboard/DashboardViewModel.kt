/*
 * Turns the actions on the app's action bus into the streams that a dashboard screen observes.
 * During construction each action type gets its own pipeline, which filters the bus for that type,
 * casts each match, moves delivery to the computation scheduler, shapes the value with a mapper
 * and then pushes it into one StateStream or EventStream, either directly or through a consumer
 * wrapper. Two of these pipelines are shared so that one action fans out to several streams, which
 * is why the recent items and the banner list each have three writers. All subscriptions are kept
 * in one composite tied to the zero-count watcher, and the AppDataSource observe methods hand out
 * the stream fields themselves.
 */
package app.dashboard

import io.reactivex.rxkotlin.addTo

import app.config.FilterCondition
import app.config.InternetConnectionType
import app.history.ConnectionHistory
import app.lifecycle.ActionBus
import app.flux.FluxAction
import app.lifecycle.ApplyFunction
import app.lifecycle.TestFunction
import app.lifecycle.ZeroCountWatcher
import app.tracker.data.UpdateChecker
import app.wifi.spot.MapPinItem
import base.ComputationViewModel
import app.stream.EventStream
import app.stream.StateStream
import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import com.fenletia.jfw2.model.user.MemberStatusType
import kotlin.Pair as Pair2
import member.MemberInformationSpec
import member.RegistrationMethod
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFilter as FilterSource
import io.reactivex.internal.operators.observable.ObservableMap as MapSource
import option.Option
import com.github.kittinunf.result.Result as ApiResult
import app.config2.AppSettings
import app.wifi.ManagedSsidInfo
import wifi.SsidListCellItem

/**
 * actionBus goes to the base class and also supplies the events that init reads. zeroCountWatcher
 * is used only for its subscription, which takes ownership of this model's disposables.
 */
class DashboardViewModel(actionBus: ActionBus, zeroCountWatcher: ZeroCountWatcher) : ComputationViewModel(actionBus), AppDataSource {

    /**
     * Filled by the profile pipeline, which subscribes this stream directly as its observer rather
     * than through a consumer wrapper. Read through observeDetail.
     */
    val profile = StateStream<Option<AppSettings>>()
    /**
     * Filled through UpdateResultConsumer and read through observeApiFlagResult.
     */
    val updateResult = StateStream<ApiResult<Boolean, APIException>>()
    /**
     * Filled by the TwitterAuth pipeline but handed out by observeTwitterShareResult, not by
     * observeTwitterAuthResult.
     */
    val twitterAuthResult = EventStream<ApiResult<String, twitter4j.TwitterException>>()
    /**
     * Filled by the TwitterToken pipeline and handed out by observeTwitterAuthResult. The two
     * Twitter streams share one type, so swapping them still compiles.
     */
    val twitterTokenResult = EventStream<ApiResult<String, twitter4j.TwitterException>>()
    /**
     * Read through observeProfileResult. Don't confuse it with memberInformation, which carries an
     * Option instead of a result.
     */
    val memberInfo = EventStream<ApiResult<RegistrationMethod, APIException>>()
    val logoutResult = EventStream<ApiResult<Unit, Exception>>()
    /**
     * Read through observeAccountState.
     */
    val memberInformation = EventStream<Option<MemberInformationSpec>>()
    /**
     * Read through observeMemberStatusResult.
     */
    val memberStatus = EventStream<ApiResult<MemberStatusType, APIException>>()
    /**
     * Has three writers: the banner list pipeline, the shared SSID selection stream and the shared
     * list reload stream. Whichever of them emits last decides what subscribers see next. Read
     * through observeAlerts.
     */
    val bannerList = StateStream<ApiResult<List<SsidListCellItem>, Exception>>()
    /**
     * Filled by the Message pipeline and read through observeMessage.
     */
    val lastMessage = StateStream<String>()
    /**
     * Filled by the SizeRange pipeline and read through observeCounts.
     */
    val sizeRange = StateStream<Pair2<Int, Int>>()
    /**
     * Takes the value of the shared SSID selection stream with no further mapping, through
     * SelectedCategoryConsumer. Read through observeLoginPrompt.
     */
    val selectedCategory = EventStream<ManagedSsidInfo>()
    /**
     * Has the same type as recentItems but only one writer, the FeedItems pipeline. Read through
     * observeItemsList.
     */
    val feedItems = EventStream<ApiResult<List<ConnectionHistory>, Exception>>()
    /**
     * Filled by the Navigation pipeline and read through observeSessionState.
     */
    val navigation = EventStream<InternetConnectionType>()
    /**
     * Like bannerList, it has three writers: its own pipeline, the shared SSID selection stream
     * and the shared list reload stream. The latest emission from any of them wins. Read through
     * observeItemsResult.
     */
    val recentItems = StateStream<ApiResult<List<ConnectionHistory>, Exception>>()


    /**
     * Created with a FilterCondition of two empty lists. No pipeline in init writes to it, so that
     * value stays until other code pushes one. Read through observeMapState.
     */
    val uiState: StateStream<FilterCondition> = StateStream.createDefault(FilterCondition(emptyList(), emptyList()))
    /**
     * Filled by the PendingAction pipeline and read through observeLoginResultPair.
     */
    val pendingAction = EventStream<Triple<String, Boolean, ManagedSsidInfo>>()
    /**
     * Has the same Triple type as pendingAction, so mixing up the two compiles silently. It is
     * filled by the PendingDialog pipeline and read through observeLoginResult.
     */
    val pendingDialog = EventStream<Triple<String, Boolean, ManagedSsidInfo>>()

    /**
     * Despite its name, it holds map pins from the MapPins pipeline. It starts as an empty list
     * and is read through observeAccessPoints.
     */
    val sessionActive: StateStream<List<MapPinItem>> = StateStream.createDefault(emptyList())
    /**
     * Starts as AccessPointFetchResult.blank until the AccessPoint pipeline replaces it. Read
     * through observeAccessPointFetch.
     */
    val accessPointResult: StateStream<AccessPointFetchResult> = StateStream.createDefault(AccessPointFetchResult.blank)
    /**
     * Filled by the Checkout pipeline and read through observeBooleanStringPair.
     */
    val checkoutResult = EventStream<Pair2<Boolean, String>>()
    /**
     * Filled by the Loading pipeline and read through observeLoading.
     */
    val loading = EventStream<Boolean>()
    /**
     * Filled by the Refreshing pipeline and read through observeBusy, not through observeLoading.
     */
    val refreshing = EventStream<Boolean>()
    /**
     * Filled by the LoggedIn pipeline. It is returned by both observeAdConfig and observeFlag, so
     * those two callers receive the same values.
     */
    val loggedIn = EventStream<Boolean>()
    /**
     * Filled by the TermsUrl pipeline and read through observeTermsText.
     */
    val termsUrl = StateStream<String>()
    /**
     * This public property satisfies the AppDataSource member directly. It is filled by the
     * InternetTermsUrl pipeline.
     */
    override val internetTermsUrl = EventStream<String>()
    /**
     * Carries Booleans from the SessionActiveFlag pipeline and is read through observeEnabled. It
     * is separate from sessionActive, which holds map pins.
     */
    val sessionActiveFlag = EventStream<Boolean>()
    /**
     * Filled by the AdState pipeline and read through observeAds.
     */
    val adState = StateStream<UpdateChecker>()
    /**
     * Carries Google Mobile Ads native ads from the NativeAds pipeline and is read through
     * observeNativeAds.
     */
    val nativeAds = EventStream<ApiResult<List<NativeAd>, APIException>>()

    /**
     * Carries Unit signals from the Refresh pipeline and is read through observeCompletion. It is
     * separate from the Boolean stream refreshing.
     */
    val refreshState = EventStream<Unit>()

    /** The top page's own events; no action of this version of the app feeds them. */
    val bottomSheetDismissed = EventStream<Unit>()
    val remainingTimeText = StateStream<String>()
    val scrollWifiDiagnoseTop = EventStream<Unit>()

    /**
     * These three overrides return the same field instance on every call, so all callers share one
     * stream.
     */
    override fun bottomSheetDismissEvent() = bottomSheetDismissed
    override fun remainingTime() = remainingTimeText
    override fun scrollWifiDiagnoseTopEvent() = scrollWifiDiagnoseTop

    /**
     * This getter reads computationScheduler from the base class on each access. Every observeOn
     * in init goes through it.
     */
    private val scheduler get() = computationScheduler

    /** Casts each action and moves it to the scheduler. */
    private fun mapOn(source: Observable<FluxAction>, cast: ApplyFunction, scheduler: io.reactivex.Scheduler): Observable<Any?> =
        MapSource(source, cast).hide().observeOn(scheduler)

    /**
     * Each pipeline is built inline or through mapOn; both forms produce the same filter, cast,
     * hide and observeOn chain. Because observeOn comes before the mapper, the mappers and the
     * stream writes run on the scheduler rather than on the thread that posted the action. Each
     * pipeline has its own observeOn, so order is kept within one stream, but the code sets no
     * order between streams.
     */
    init {
        // The composite is attached to the watcher before any pipeline exists. A
        // CompositeDisposable keeps its members by reference, so pipelines added later are still
        // disposed when the watcher's subscription is disposed. If that subscription is already
        // disposed, adding to it disposes this composite at once, and every later addTo then
        // disposes its new pipeline immediately.
        disposables.addTo(zeroCountWatcher.subscription)
        // The bus stream is read once and wrapped by every FilterSource, so each pipeline
        // subscribes to the bus separately. The two shared streams use share(), so their filter,
        // cast and mapping run once per action and all their subscribers get the same value.
        // share() connects on its first subscriber, so sibling subscriptions that are added later
        // miss any action emitted before they join.
        val events = actionBus.events

        // Each action type on the bus is picked out, moved to the scheduler, mapped and pushed into its stream.
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(ProfileActionFilter.INSTANCE)),
                    ApplyFunction(ProfileActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                ProfileMapper.INSTANCE
            ).subscribe(profile)).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(UpdateResultActionFilter.INSTANCE)),
                    ApplyFunction(UpdateResultActionCast.INSTANCE),
                    scheduler
                ),
                UpdateResultMapper.INSTANCE
            ).subscribe(UpdateResultConsumer(updateResult))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(SessionActiveFlagActionFilter.INSTANCE)),
                    ApplyFunction(SessionActiveFlagActionCast.INSTANCE),
                    scheduler
                ),
                SessionActiveFlagMapper.INSTANCE
            ).subscribe(sessionActiveFlag)).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(TwitterAuthActionFilter.INSTANCE)),
                    ApplyFunction(TwitterAuthActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                TwitterAuthResultMapper.INSTANCE
            ).subscribe(TwitterAuthResultConsumer(twitterAuthResult))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(TwitterTokenActionFilter.INSTANCE)),
                    ApplyFunction(TwitterTokenActionCast.INSTANCE),
                    scheduler
                ),
                TwitterTokenResultMapper.INSTANCE
            ).subscribe(TwitterTokenResultConsumer(twitterTokenResult))).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(MemberInfoActionFilter.INSTANCE)),
                    ApplyFunction(MemberInfoActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                MemberInfoMapper.INSTANCE
            ).subscribe(MemberInfoConsumer(memberInfo))).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(LogoutActionFilter.INSTANCE)),
                    ApplyFunction(LogoutActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                LogoutResultMapper.INSTANCE
            ).subscribe(LogoutResultConsumer(logoutResult))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(MemberInformationActionFilter.INSTANCE)),
                    ApplyFunction(MemberInformationActionCast.INSTANCE),
                    scheduler
                ),
                MemberInformationMapper.INSTANCE
            ).subscribe(MemberInformationConsumer(memberInformation))).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(MemberStatusActionFilter.INSTANCE)),
                    ApplyFunction(MemberStatusActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                MemberStatusMapper.INSTANCE
            ).subscribe(MemberStatusConsumer(memberStatus))).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(RecentItemsActionFilter.INSTANCE)),
                    ApplyFunction(RecentItemsActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                RecentItemsMapper.INSTANCE
            ).subscribe(RecentItemsConsumer(recentItems))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(RefreshActionFilter.INSTANCE)),
                    ApplyFunction(RefreshActionCast.INSTANCE),
                    scheduler
                ),
                RefreshMapper.INSTANCE
            ).subscribe(RefreshConsumer(refreshState))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(BannerListActionFilter.INSTANCE)),
                    ApplyFunction(BannerListActionCast.INSTANCE),
                    scheduler
                ),
                BannerListMapper.INSTANCE
            ).subscribe(BannerListConsumer(bannerList))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(MessageActionFilter.INSTANCE)),
                    ApplyFunction(MessageActionCast.INSTANCE),
                    scheduler
                ),
                MessageMapper.INSTANCE
            ).subscribe(MessageConsumer(lastMessage))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(SizeRangeActionFilter.INSTANCE)),
                    ApplyFunction(SizeRangeActionCast.INSTANCE),
                    scheduler
                ),
                SizeRangeMapper.INSTANCE
            ).subscribe(SizeRangeConsumer(sizeRange))).addTo(disposables)

        // One shared selection stream feeds the recent items, the banner list and the selected category.
        val ssidSelection = MapSource(
            mapOn(
                FilterSource(events, TestFunction(SsidSelectionActionFilter.INSTANCE)),
                ApplyFunction(SsidSelectionActionCast.INSTANCE),
                scheduler
            ),
            SsidSelectionMapper.INSTANCE
        ).share()
        (MapSource(ssidSelection, SsidRecentItemsMapper(this)).subscribe(recentItems)).addTo(disposables)
        (MapSource(ssidSelection, SsidBannerListMapper(this)).subscribe(bannerList)).addTo(disposables)
        (ssidSelection.subscribe(SelectedCategoryConsumer(selectedCategory))).addTo(disposables)

        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(NavigationActionFilter.INSTANCE)),
                    ApplyFunction(NavigationActionCast.INSTANCE),
                    scheduler
                ),
                NavigationMapper.INSTANCE
            ).subscribe(NavigationConsumer(navigation))).addTo(disposables)

        // A second shared stream that reloads both the recent items and the banner list.
        val listReload = MapSource(
            mapOn(
                FilterSource(events, TestFunction(ListReloadActionFilter.INSTANCE)),
                ApplyFunction(ListReloadActionCast.INSTANCE),
                scheduler
            ),
            ListReloadMapper.INSTANCE
        ).share()
        (MapSource(listReload, ReloadRecentItemsMapper(this)).subscribe(recentItems)).addTo(disposables)
        (MapSource(listReload, ReloadBannerListMapper(this)).subscribe(bannerList)).addTo(disposables)

        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(PendingActionFilter.INSTANCE)),
                    ApplyFunction(PendingActionCast.INSTANCE),
                    scheduler
                ),
                PendingActionMapper.INSTANCE
            ).subscribe(PendingActionConsumer(pendingAction))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(PendingDialogActionFilter.INSTANCE)),
                    ApplyFunction(PendingDialogActionCast.INSTANCE),
                    scheduler
                ),
                PendingDialogMapper.INSTANCE
            ).subscribe(PendingDialogConsumer(pendingDialog))).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(FeedItemsActionFilter.INSTANCE)),
                    ApplyFunction(FeedItemsActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                FeedItemsMapper.INSTANCE
            ).subscribe(FeedItemsConsumer(feedItems))).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(MapPinsActionFilter.INSTANCE)),
                    ApplyFunction(MapPinsActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                MapPinsMapper.INSTANCE
            ).subscribe(MapPinsConsumer(sessionActive))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(AccessPointActionFilter.INSTANCE)),
                    ApplyFunction(AccessPointActionCast.INSTANCE),
                    scheduler
                ),
                AccessPointMapper.INSTANCE
            ).subscribe(AccessPointConsumer(accessPointResult))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(CheckoutActionFilter.INSTANCE)),
                    ApplyFunction(CheckoutActionCast.INSTANCE),
                    scheduler
                ),
                CheckoutMapper.INSTANCE
            ).subscribe(CheckoutConsumer(checkoutResult))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(LoadingActionFilter.INSTANCE)),
                    ApplyFunction(LoadingActionCast.INSTANCE),
                    scheduler
                ),
                LoadingMapper.INSTANCE
            ).subscribe(LoadingConsumer(loading))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(RefreshingActionFilter.INSTANCE)),
                    ApplyFunction(RefreshingActionCast.INSTANCE),
                    scheduler
                ),
                RefreshingMapper.INSTANCE
            ).subscribe(RefreshingConsumer(refreshing))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(LoggedInActionFilter.INSTANCE)),
                    ApplyFunction(LoggedInActionCast.INSTANCE),
                    scheduler
                ),
                LoggedInMapper.INSTANCE
            ).subscribe(LoggedInConsumer(loggedIn))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(TermsUrlActionFilter.INSTANCE)),
                    ApplyFunction(TermsUrlActionCast.INSTANCE),
                    scheduler
                ),
                TermsUrlMapper.INSTANCE
            ).subscribe(TermsUrlConsumer(termsUrl))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(InternetTermsUrlActionFilter.INSTANCE)),
                    ApplyFunction(InternetTermsUrlActionCast.INSTANCE),
                    scheduler
                ),
                InternetTermsUrlMapper.INSTANCE
            ).subscribe(InternetTermsUrlConsumer(internetTermsUrl))).addTo(disposables)
        (MapSource(
                mapOn(
                    FilterSource(events, TestFunction(NativeAdsActionFilter.INSTANCE)),
                    ApplyFunction(NativeAdsActionCast.INSTANCE),
                    scheduler
                ),
                NativeAdsMapper.INSTANCE
            ).subscribe(NativeAdsConsumer(nativeAds))).addTo(disposables)
        (MapSource(
                MapSource(
                    FilterSource(events, TestFunction(AdStateActionFilter.INSTANCE)),
                    ApplyFunction(AdStateActionCast.INSTANCE)
                ).hide().observeOn(scheduler),
                AdStateMapper.INSTANCE
            ).subscribe(AdStateConsumer(adState))).addTo(disposables)
    }

    /**
     * Returns feedItems, not recentItems, even though both have the same type.
     */
    override fun observeItemsList(): EventStream<ApiResult<List<ConnectionHistory>, Exception>> = feedItems

    /**
     * Returns profile.
     */
    override fun observeDetail(): StateStream<Option<AppSettings>> = profile

    /**
     * Returns bannerList, which has three writers.
     */
    override fun observeAlerts(): StateStream<ApiResult<List<SsidListCellItem>, Exception>> = bannerList

    /**
     * Returns logoutResult.
     */
    override fun observeClearCompletion(): EventStream<ApiResult<Unit, Exception>> = logoutResult

    /**
     * Returns pendingDialog. observeLoginResultPair returns the other stream of the same type.
     */
    override fun observeLoginResult(): EventStream<Triple<String, Boolean, ManagedSsidInfo>> = pendingDialog

    /**
     * Returns navigation.
     */
    override fun observeSessionState(): EventStream<InternetConnectionType> = navigation

    /**
     * Returns loggedIn, the same stream that observeFlag returns.
     */
    override fun observeAdConfig(): EventStream<Boolean> = loggedIn

    /**
     * Returns nativeAds.
     */
    override fun observeNativeAds(): EventStream<ApiResult<List<NativeAd>, APIException>> = nativeAds

    /**
     * Returns twitterAuthResult.
     */
    override fun observeTwitterShareResult(): EventStream<ApiResult<String, twitter4j.TwitterException>> = twitterAuthResult

    /**
     * Returns uiState, which keeps its two-empty-lists default unless other code writes to it.
     */
    override fun observeMapState(): StateStream<FilterCondition> = uiState

    /**
     * Returns accessPointResult, which starts as AccessPointFetchResult.blank.
     */
    override fun observeAccessPointFetch(): StateStream<AccessPointFetchResult> = accessPointResult

    /**
     * Returns selectedCategory, which is fed only by the shared SSID selection stream.
     */
    override fun observeLoginPrompt(): EventStream<ManagedSsidInfo> = selectedCategory

    /**
     * Returns updateResult.
     */
    override fun observeApiFlagResult(): StateStream<ApiResult<Boolean, APIException>> = updateResult

    /**
     * Returns memberInformation.
     */
    override fun observeAccountState(): EventStream<Option<MemberInformationSpec>> = memberInformation

    /**
     * Returns sizeRange.
     */
    override fun observeCounts(): StateStream<Pair2<Int, Int>> = sizeRange

    /**
     * Returns checkoutResult.
     */
    override fun observeBooleanStringPair(): EventStream<Pair2<Boolean, String>> = checkoutResult

    /**
     * Returns twitterTokenResult, not twitterAuthResult.
     */
    override fun observeTwitterAuthResult(): EventStream<ApiResult<String, twitter4j.TwitterException>> = twitterTokenResult

    /**
     * Returns termsUrl. Don't confuse it with internetTermsUrl, which is exposed as its own
     * property.
     */
    override fun observeTermsText(): StateStream<String> = termsUrl

    /**
     * Returns refreshing.
     */
    override fun observeBusy(): EventStream<Boolean> = refreshing

    /**
     * Returns lastMessage.
     */
    override fun observeMessage(): StateStream<String> = lastMessage

    /**
     * Returns recentItems, whose latest value may come from its own pipeline, the SSID selection
     * stream or the list reload stream.
     */
    override fun observeItemsResult(): StateStream<ApiResult<List<ConnectionHistory>, Exception>> = recentItems

    /**
     * Returns memberInfo.
     */
    override fun observeProfileResult(): EventStream<ApiResult<RegistrationMethod, APIException>> = memberInfo

    /**
     * Returns loading.
     */
    override fun observeLoading(): EventStream<Boolean> = loading

    /**
     * Returns pendingAction.
     */
    override fun observeLoginResultPair(): EventStream<Triple<String, Boolean, ManagedSsidInfo>> = pendingAction

    /**
     * Returns refreshState.
     */
    override fun observeCompletion(): EventStream<Unit> = refreshState

    /**
     * Returns memberStatus.
     */
    override fun observeMemberStatusResult(): EventStream<ApiResult<MemberStatusType, APIException>> = memberStatus

    /**
     * Returns adState.
     */
    override fun observeAds(): StateStream<UpdateChecker> = adState

    /**
     * Returns sessionActive, the map-pin list, which starts empty.
     */
    override fun observeAccessPoints(): StateStream<List<MapPinItem>> = sessionActive

    /**
     * Returns sessionActiveFlag.
     */
    override fun observeEnabled(): EventStream<Boolean> = sessionActiveFlag

    /**
     * Returns loggedIn, so it emits exactly what observeAdConfig emits.
     */
    override fun observeFlag(): EventStream<Boolean> = loggedIn
}
