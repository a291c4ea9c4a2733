/*
 * Backs the top Wi-Fi page: its init block subscribes to sharedStore and activityStore, reshapes
 * their streams with mapping objects and pushes the results into relays the view observes, then
 * asks the action creators to load the page's data. View callbacks go the other way, as events on
 * publish relays, as calls to the action creators, or as calls to views held through weak
 * references. Every subscription, including those made later by observeMapLocation and
 * moveToCurrentLocation, goes into one CompositeDisposable that onCleared disposes.
 * currentInternetConnectionList is shared state: it is handed to updateFilter at start and edited
 * in place by the alert subscription.
 */
package app.top.wifi

import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import app.ads.AdsScreenState
import app.wifi.state.IndexedFunction
import app.action.ActivityConsumer
import app.action.ActivityConsumerWrapper
import app.wifi.state.IndexedNavigationConsumer
import app.action.FunctionPredicateAdapter
import app.wifi.state.IndexedConsumer
import app.action.ListContract
import app.action.MappingFunction
import app.config.FilterCondition
import app.config.SupportMovieData
import app.dashboard.AppDataSource
import app.history.ConnectionHistory
import app.mapdata.MapView2
import app.support.SuccessValueToStream
import app.support.toWifiNetworkSuggestion
import app.wifi.AccessPointInfo
import app.wifi.spot.AreaQuery
import app.wifi.spot.MapPinItem
import app.wifi.state.IndexedActionConsumer
import app.wifi.state.IndexedFunctionFilter
import app.wifi.state.IndexedFunctionPredicate
import app.wifi.state.SettingsView
import app.wifi.suggest.TopPageActionCreator
import balloon.BalloonView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.maps.model.LatLng
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.fenletia.jfw2.ui.top.recently.RecentlySSIDListAdapter
import com.fenletia.jfw2.ui.top.recently.SsidToggleItem
import com.fenletia.jfw2.ui.top.melrilix.NearbyAccessPointListAdapter
import com.fenletia.jfw2.util.LocationLogManager
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import com.github.kittinunf.result.Result as ApiResult
import location.LocationProviderClient
import location.lastLocationSingle
import n5.ObservableUtils
import option.Option
import option.getValueOrNull
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import qj.SubscribeHelper
import scanresults.ScannedNetwork
import u5.ContentValuesMapper
import wifi.SsidListCellItem
import wifi.SsidServiceDescription
import melrilix.LatLngSelectionListener
import recent.RecentlySSIDListView
import ao.SourceCombiner

/**
 * sharedStore, mapActionCreator and two of the action creators are public, so holders of the view
 * model can reach them; locationLogManager is only a constructor parameter, started once at the
 * end of init.
 */
class TopPageViewModel(
    private val context: Context,
    val sharedStore: AdsScreenState,
    private val activityStore: AppDataSource,
    val topPageActionCreator: TopPageActionCreator,
    private val locationPermissionConfigurationActionCreator: ListContract,
    val accessPointActionCreator: SettingsView,
    val mapActionCreator: MapView2,
    private val locationProviderClient: LocationProviderClient,
    locationLogManager: LocationLogManager
) : ViewModel(), RecentlySSIDListAdapter.Listener, NearbyAccessPointListAdapter.MapActionListener {

    /**
     * Holds every subscription the view model makes; once onCleared disposes it, RxJava disposes
     * anything added later straight away.
     */
    private val disposables = CompositeDisposable()


    /**
     * Behavior relays keep their latest value and replay it to each new subscriber, so a view that
     * subscribes late still gets the current state; publish relays deliver only to subscribers
     * present at the time.
     */
    val wifiStatusUpdate = BehaviorRelay.create<TopPageWifiStatusBarViewItem>()
    val ssidUpdate = BehaviorRelay.create<List<AccessPointInfo>>()
    val accessPointUpdate = BehaviorRelay.create<List<ScannedNetwork>>()
    val connectionHistoryUpdate = BehaviorRelay.create<List<ConnectionHistory>>()
    val internetConnectionUpdate = BehaviorRelay.create<List<SsidListCellItem>>()
    val updateRemainingTimeObserver = BehaviorRelay.create<String>()
    val recentlySSIDListScrollPosition = BehaviorRelay.create<Pair<Int, Int>>()
    /**
     * Starts with two empty lists; its ssid list is overwritten in place by the alert subscription
     * in init, and the same object goes to updateFilter at start.
     */
    var currentInternetConnectionList: FilterCondition =
        FilterCondition(listOf(), listOf())
    /** The filter condition under the name the refresh handlers read and store. */
    var connectionStatus: FilterCondition
        get() = currentInternetConnectionList
        set(value) {
            currentInternetConnectionList = value
        }
    /**
     * Held weakly so a destroyed view is not kept alive; the forwarding overrides below drop the
     * call when the reference is null or cleared.
     */
    var mainViewRef: WeakReference<RecentlySSIDListView>? = null
    internal var pageNavigator: BalloonView? = null

    val nearbyItemEvents = PublishRelay.create<SsidServiceDescription>()
    val accessPointSelectEvents = PublishRelay.create<MapPinItem>()
    val onRecentlySSIDItemClick = PublishRelay.create<String>()
    val menuButtonTapped = PublishRelay.create<Unit>()
    val connectSsidEvent = PublishRelay.create<String>()
    /** The SSID to connect, under the name the selection handlers emit to. */
    val ssidSelectEvents: PublishRelay<String>
        get() = connectSsidEvent

    val accessPointBottomSheetItemsUpdate = BehaviorRelay.create<List<MapPinItem>>()
    val accessPointBottomFilteredItemsUpdate = BehaviorRelay.create<List<MapPinItem>>()
    val accessPointBottomSheetStatusUpdate = BehaviorRelay.create<AreaQuery>()
    val bottomSheetVisibleNeedUpdate = BehaviorRelay.create<SupportMovieData>()
    val bottomSheetDismissUpdate = PublishRelay.create<Unit>()
    var mapViewRef: WeakReference<LatLngSelectionListener>? = null
    val updateCenterLocation = BehaviorRelay.create<LatLng>()
    val mapSearchItemUpdate = PublishRelay.create<SsidServiceDescription>()

    val managedModeSwitch = BehaviorRelay.create<Pair<Boolean, String>>()
    val checkingConnectionStatingNeedUpdate = PublishRelay.create<Boolean>()
    val accessPointMapUpdate = PublishRelay.create<Unit>()
    val bottomSheetLoadingNeedUpdate = BehaviorRelay.create<Boolean>()

    /**
     * Both ad relays start with a success holding an empty list, so a subscriber sees no ads, not
     * a missing value, until the first real result arrives.
     */
    val nativeAdListUpdate = BehaviorRelay.createDefault<ApiResult<List<NativeAd>, APIException>>(ApiResult.success(emptyList()))
    val nativeAdLoadListUpdate = BehaviorRelay.createDefault<ApiResult<List<NativeAd>, APIException>>(ApiResult.success(emptyList()))

    val hasPrivateNetworkUpdate = BehaviorRelay.create<Boolean>()

    val scrollWifiDiagnoseTopUpdate = BehaviorRelay.create<Unit>()
    /** A pull to refresh or a changed filter asks for the page's data again. */
    val refreshTrigger = PublishRelay.create<Unit>()
    /** The SSID cells under the name the list handler publishes them to. */
    val filterItems: BehaviorRelay<List<SsidListCellItem>> get() = internetConnectionUpdate
    /** The SSID masters under the name the ad callbacks read. */
    val ssidItems: BehaviorRelay<List<AccessPointInfo>> get() = ssidUpdate

    init {
        disposables.add(refreshTrigger.subscribe { onPageRefresh() })

        disposables.add(activityStore.observeItemsResult()
            .flatMap(SuccessValueToStream())
            .subscribe(connectionHistoryUpdate)
        )

        // The SSID cells with their switches, for the recently-used tab and the map's list; each
        // list, and each saved switch, reloads the connection history.
        disposables.add(activityStore.observeAlerts()
            .flatMap(SuccessValueToStream())
            .subscribe(ListUpdateHandler(this))
        )
        disposables.add(activityStore.observeLoginPrompt().subscribe(EventAcceptHandler(this)))

        disposables.add(activityStore.observeCompletion()
            .subscribe(IndexedActionConsumer({
            onPageRefresh()
            }, 11))
        )

        // Each alert list replaces the filter condition's ssids with the cells' SSIDs in list
        // order, e.g. cells for A and B give [A, B], and an empty list clears them; the
        // FilterCondition object itself is kept.
        disposables.add(activityStore.observeAlerts()
            .flatMap(SuccessValueToStream())
            .subscribe(IndexedConsumer({ list ->
                val idList = ArrayList<String>()
                list.forEach {
                    idList.add(it.ssid)
                }
                currentInternetConnectionList.ssids = idList
            }, 12))
        )

        // skip(1) drops the first map state, so only later changes refresh the page.
        disposables.add(activityStore.observeMapState()
                .skip(1)
                .subscribe(IndexedNavigationConsumer(
                        {
                            onPageRefresh()
                        },
                        13
                )))

        disposables.add(activityStore.bottomSheetDismissEvent()
                .subscribe(IndexedActionConsumer({
                    bottomSheetDismissUpdate.accept(Unit)
                }, 15)))

        disposables.add(activityStore.remainingTime()
            .subscribe(updateRemainingTimeObserver))

        disposables.add(activityStore.observeCounts()
            .subscribe(recentlySSIDListScrollPosition))

        // combineLatest waits until both the detail and the ads stream have emitted, then emits a
        // pair on every later value from either; UpdateRequiredCheck turns each pair into the
        // loading flag.
        disposables.add(Observable.combineLatest(
            ObservableUtils.toObservable(activityStore.observeDetail()),
            activityStore.observeAds(),
            ContentValuesMapper.toPair
        )
            .map(IndexedFunction(UpdateRequiredCheck, 22))
            .subscribe(bottomSheetLoadingNeedUpdate)
        )

        disposables.add(sharedStore.navigation
            .subscribe(
                IndexedNavigationConsumer(
                    {
                        menuButtonTapped.accept(Unit)
                    },
                    14
                )))

        // Nothing is emitted until all three sources have a value, so a known connection type and
        // SSID show no status item before the first evil-twins result; after that, any change
        // rebuilds the item from the latest three values.
        disposables.add(Observable.combineLatest(
            sharedStore.internetConnectionType,
            sharedStore.connectedSsid.map(IndexedFunction(NonNullFilter, 21)),
            sharedStore.evilTwinsApResult,
            SourceCombiner.toTriple
        )
            .map(FunctionPredicateAdapter(
                ConnectionStateFactory,
                20
            ))
            .subscribe(wifiStatusUpdate)
        )

        disposables.add(Observable.combineLatest(
            sharedStore.internetConnectionType,
            sharedStore.connectedSsid,
            ContentValuesMapper.toPair
        )
            .map(MappingFunction(
                PermissionStateMapper,
                17
            ))
            .subscribe(managedModeSwitch)
        )

        disposables.add(sharedStore.internetConnectionType
            .map(IndexedFunctionFilter(
                IsWifiFilter,
                21
            ))
            .subscribe(hasPrivateNetworkUpdate)
        )

        val wifiStatusUpdate = PublishRelay.create<Unit>()

        disposables.add(sharedStore.internetConnectionType
            .skip(1)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .map(IndexedFunction(
                NoOpConsumer,
                20
            ))
            .subscribe(wifiStatusUpdate)
        )

        disposables.add(activityStore.scrollWifiDiagnoseTopEvent()
            .subscribe(ActivityConsumer(
                {
                    scrollWifiDiagnoseTopUpdate.accept(Unit)
                },
                10
            ))
        )

        disposables.add(sharedStore.accessPoints
            .subscribe(ssidUpdate)
        )

        disposables.add(sharedStore.usedSsids
            .subscribe(accessPointUpdate)
        )

        // merge passes values from both sources as they arrive, so the flag follows whichever of
        // the refreshing state and the mapped authentication result emitted last.
        disposables.add(Observable.merge(
            sharedStore.isRefreshing,
            sharedStore.authenticationResults
                .map(IndexedFunctionFilter(
                    IsAccountNotFoundFilter,
                    18
                ))
        )
            .subscribe(checkingConnectionStatingNeedUpdate)
        )

        disposables.add(sharedStore.accessPointMapEvent
            .subscribe(accessPointMapUpdate))

        disposables.add(activityStore.observeAccessPoints()
            .subscribe(accessPointBottomSheetItemsUpdate))

        // share() lets the two subscriptions below use one upstream subscription, so each fetch
        // result feeds both the filtered item list and the area status.
        val bottomSheetLoadingNeedUpdate = activityStore.observeAccessPointFetch().share()

        disposables.add(bottomSheetLoadingNeedUpdate
            .map(IndexedFunctionPredicate(
                FetchResultFirstSelector,
                24
            ))
            .subscribe(accessPointBottomFilteredItemsUpdate))

        disposables.add(bottomSheetLoadingNeedUpdate
            .map(IndexedFunction(
                FetchResultSecondSelector,
                21
            ))
            .subscribe(accessPointBottomSheetStatusUpdate))

        disposables.add(sharedStore.nativeAdsResult
            .subscribe(nativeAdLoadListUpdate)
        )

        disposables.add(activityStore.observeNativeAds()
            .subscribe(nativeAdListUpdate)
        )

        // zip pairs values by position: the first start date with the first end date, the second
        // with the second; a pair is emitted only when both sides have a value at that position.
        disposables.add(Observable.zip(
            sharedStore.supportMovieStartDate,
            sharedStore.supportMovieEndDate,
            u5.ContentValuesMapper.toPair
        )
            .map(IndexedFunction(
                SsidPairMapper,
                20
            ))
            .subscribe(bottomSheetVisibleNeedUpdate)
        )

        // Login results that pass SsidPendingFilter send the first element of their pair onto
        // connectSsidEvent, which ssidSelectEvents exposes.
        disposables.add(activityStore.observeLoginResultPair()
            .filter(IndexedFunctionPredicate(
                SsidPendingFilter,
                2
            ))
            .subscribe(ActivityConsumerWrapper(
                {
                    connectSsidEvent.accept(it.first)
                },
                18
            ))
        )

        // take(1) reads only the first nativeAdEnabled value, so fetchMobileAds runs at most once
        // per view model, and only if that value passes the BooleanIdentityMapper check.
        disposables.add(ContentValuesMapper.observe(sharedStore.nativeAdEnabled)
            .take(1)
            .filter(IndexedFunctionPredicate(
                BooleanIdentityMapper,
                1
            ))
            .let { observable: Observable<Boolean> ->
                SubscribeHelper.subscribeBy(
                    observable,
                    { _: Boolean ->
                        mapActionCreator.fetchMobileAds()
                    }
                )
            }
        )

        // These requests start after every subscription above is in place, so values they make the
        // stores publish reach the relays.
        locationPermissionConfigurationActionCreator.refreshList()
        topPageActionCreator.fetchUsedAccessPoint()
        accessPointActionCreator.onRetry()
        topPageActionCreator.updateFilter(currentInternetConnectionList)
        topPageActionCreator.fetchAuthHistoryAccessPoints()
        accessPointActionCreator.onDismiss()
        locationLogManager.start()
    }

    /**
     * These four overrides only forward to the view while mainViewRef holds it; note that
     * showAccessPointDetails calls the view's showEmpty and viewType calls its refresh.
     */
    override fun showLocationSettings() {
        mainViewRef?.get()?.showLocationSettings()
    }

    override fun showAccessPointDetails() {
        mainViewRef?.get()?.showEmpty()
    }

    override fun viewType() {
        mainViewRef?.get()?.refresh()
    }

    override fun onRefresh() {
        mainViewRef?.get()?.onRefresh()
    }

    /**
     * Shared by refreshTrigger, the store's completion stream and later map-state changes; each of
     * them only asks for the last update date.
     */
    private fun onPageRefresh() {
        topPageActionCreator.fetchLastUpdateDate()
    }

    /**
     * Subscriptions are disposed before topPageActionCreator is told to tear down, so no stream
     * handler calls into it afterwards.
     */
    override fun onCleared() {
        disposables.dispose()
        topPageActionCreator.onDestroy()
    }

    /**
     * Selection callbacks such as this one push onto publish relays; a tap made while nothing
     * subscribes is not kept.
     */
    override fun onSsidSelected(ssid: String) {
        this.onRecentlySSIDItemClick.accept(ssid)
    }

    override fun onNearbyItemSelected(service: SsidServiceDescription) {
        this.nearbyItemEvents.accept(service)
    }

    override fun onNearbyFilter(service: SsidServiceDescription) {
        this.mapSearchItemUpdate.accept(service)
    }

    override fun onMapClicked(latLng: LatLng) {
        mapViewRef?.get()?.onLocationSelected(latLng)
    }

    /**
     * Subscribing first triggers moveToCurrentLocation, which writes a position into
     * updateCenterLocation; take(1) handles only the first value, then mapActionCreator.close()
     * runs and the map zooms to the relay's latest value, read again rather than taken from the
     * emitted item. Each call adds another subscription.
     */
    fun observeMapLocation() {
        val observable = ContentValuesMapper.observe(updateCenterLocation)
            .doOnSubscribe {
                moveToCurrentLocation()
            }
            .take(1)
            .subscribe {
                mapActionCreator.close()
                val currentLatLng = updateCenterLocation.value
                currentLatLng?.let {
                    mapActionCreator.zoomTo(it.latitude, it.longitude)
                }
            }
        disposables.add(observable)
    }

    /**
     * Each call makes a new one-shot request; the companion mapper turns an empty Option into its
     * fallback point, so updateCenterLocation still gets a value.
     */
    fun moveToCurrentLocation() {
        val ll = locationProviderClient.lastLocationSingle()
            .map(IndexedFunction(LocationToLatLngMapper, 20))
        disposables.add(
            ll.subscribe(updateCenterLocation)
        )
    }

    fun connectCurrentSsid() {
        // Reads the connected SSID once; when the relay holds no value the chain gives null, and
        // showMessage receives null.
        val ssid = sharedStore.connectedSsid.value?.getValueOrNull()
        accessPointActionCreator.showMessage(ssid?.ssid)
    }

    override fun onSsidClicked(service: MapPinItem) {
        accessPointSelectEvents.accept(service)
    }

    override fun onRecentlySsidAction(ssidKey: String, ssidItem: SsidToggleItem) {
        topPageActionCreator.removeWifiConfiguration(ssidKey, ssidItem)
    }

    /**
     * Enabling a private network enqueues the configuration update first; the item is then always
     * saved, and a suggestion is added when ssidUpdate's latest list has an entry with the same
     * id. E.g. an enabled item with networkId 7 matching a private entry 7 enqueues, saves and
     * suggests; with no entry 7 it only saves.
     */
    override fun onRecentlySsidClicked(ssidItem: SsidToggleItem) {
        val networkId = ssidItem.networkId
        val enabled = ssidItem.enabled
        if (enabled) {
            val managedMode = ssidUpdate.value
                ?.find { it.id == networkId }
            managedMode?.let {
                if (it.isPrivateNetwork) {
                    UpdatingWifiConfigurationsService.enqueue(context)
                }
            }
        }
        topPageActionCreator.saveManagedSsidInfo(ssidItem)
        ssidUpdate.value?.let { ssidList ->
            ssidList.find {
                it.id == networkId
            }?.let {
                topPageActionCreator.addNetworkSuggestion(
                    it.ssid, it.toWifiNetworkSuggestion(), ssidItem)
            }
        }
    }

    companion object {
        object LocationToLatLngMapper : (Option<Location>) -> LatLng {
            override fun invoke(option: Option<Location>): LatLng {
                val location = option.value
                return if (location != null) {
                    LatLng(location.latitude, location.longitude)
                } else {
                    // Fallback position when no last location is available
                    LatLng(35.681236, 139.767125)
                }
            }
        }
    }
}
