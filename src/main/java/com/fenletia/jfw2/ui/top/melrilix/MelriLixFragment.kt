/*
 * Shows nearby access points both as clustered pins on a Google map and as a vertical list, with a
 * toggle between the two. onCreate takes the activity-scoped TopPageViewModel and subscribes to
 * its streams, handing each emission to an action object that receives this fragment. onCreateView
 * builds the list and the place search box, and onViewCreated starts the MapView, whose onMapReady
 * callback builds the ClusterManager and only then emits true on mapReadySubject, which gates the
 * pin stream. Pin selection state is set by the cluster item click listener and cleared in
 * onDetailsClosed, while the fragment's lifecycle callbacks are forwarded to the MapView.
 */
package com.fenletia.jfw2.ui.top.melrilix

import io.reactivex.rxkotlin.addTo

import melrilix.AdapterRefreshAction
import melrilix.CameraMoveAction
import melrilix.DistanceFormatter
import melrilix.LatLngSelectionListener
import melrilix.MapCameraIdleListener
import melrilix.MarkerRefreshAction
import melrilix.PinTapHandler
import melrilix.PlaceSearchListener
import melrilix.ViewModelReload
import melrilix.SpotListUpdater

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.maps.android.clustering.ClusterManager
import com.fenletia.jfw2.model.top.PermissionStatus
import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsFragment
import com.fenletia.jw2.R

import app.support.isAppEnabled
import app.support.isWifiOn
import app.support.observeOnMainThread
import app.support.pauseWhen
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

import app.binding.MapListBinding

import java.lang.ref.WeakReference

import app.wifi.ui.VisibilityAwareFragment

import clusterclick.ClusterClickListener

import logging.Logger

import app.top.wifi.PairSuggestion
import app.top.wifi.TopPageViewModel

import app.location.event.LocationEventSource
import app.location.event.AnalyticsEvent

import app.wifi.spot.MapPinItem

import wifi.SsidServiceDescription

import app.wifi.decoration.SsidListDividerDecoration

import app.viewmodel.ViewModelFactory

import clusterrender.ClusterRenderer

/**
 * The interfaces are met by onSsidSelected, onLocationSelected, onMapReady and onDetailsClosed;
 * onMapReady runs after getMapAsync in onViewCreated.
 */
class MelriLixFragment : VisibilityAwareFragment(),
                            LatLngSelectionListener,
                            OnMapReadyCallback,
                            MapPinDetailsFragment.DetailsHost {

    /**
     * Must be set before onCreate reaches ViewModelProvider, or the lateinit read throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Used by trackWifiSpotEvent when its caller passes null, as the map/list toggle does.
     */
    lateinit var analyticsDispatcher: LocationEventSource

    /**
     * Holds the subscriptions from onCreate and the analytics ones from trackWifiSpotEvent; once
     * disposed in onDestroy, anything added later is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * When the fragment has no activity, onCreate stops before setting this and nothing is
     * subscribed.
     */
    lateinit var viewModel: TopPageViewModel

    /**
     * Null until onMapReady, so updateLocationLayer calls made before then only record the
     * permission.
     */
    var googleMap: GoogleMap? = null

    /**
     * Assigned in onViewCreated; the lifecycle forwarders below expect it to be set by then.
     */
    lateinit var googleMapView: MapView

    /**
     * Created in onMapReady; onDetailsClosed uses it only after a pin was tapped.
     */
    lateinit var mapCluster: ClusterManager<MapPinItem>

    /**
     * Set by the cluster item click listener and cleared in onDetailsClosed.
     */
    var selectedItem: MapPinItem? = null

    /**
     * Removed from the map and cleared together with selectedItem in onDetailsClosed.
     */
    var selectedMarker: Marker? = null

    var nearbyMarker: Marker? = null

    /**
     * Starts false and is set to true once, at the end of onMapReady; as a BehaviorRelay it hands
     * its latest value to each new subscriber.
     */
    private val mapReadySubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Set on each pin tap; no method of this class sets it back to false.
     */
    var hasSelectedMarker = false

    /**
     * Refreshed by updateLocationLayer and read by onMapReady and updateViewVisibility.
     */
    private var locationGranted = false

    /**
     * Flipped by mapListToggle, forced to false by closeButton, and pushed into binding.showMap by
     * updateViewVisibility.
     */
    var showMapMode = false

    /** No rectangle ad is served here (the ad SDK is a stand-in that serves none). */
    var showsRectangleAd = false

    /**
     * Layout manager and adapter of the nearby access point list.
     */
    lateinit var recyclerViewLayoutManager: LinearLayoutManager
    lateinit var recyclerViewAdapter: NearbyAccessPointListAdapter

    /**
     * Set in onCreateView; its root is the fragment's view.
     */
    lateinit var binding: MapListBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before ViewModelProvider because the factory is needed there.
        AndroidSupportInjection.inject(this)

        // Scoped to the activity, so fragments of the same activity get the same TopPageViewModel
        // instance.
        viewModel = activity?.let { activity ->
            ViewModelProvider(activity, viewModelFactory)[TopPageViewModel::class.java]
        } ?: return

        // A weak reference lets the view model point back here without keeping the fragment alive.
        viewModel.mapViewRef = WeakReference(this)

        // Every subscription is kept in the composite disposable and released in onDestroy.
        (Observable.combineLatest(viewModel.accessPointBottomSheetItemsUpdate, viewModel.managedModeSwitch,
                        BiFunction { a: Any, b: Any -> Pair(a, b) })
                        .compose(disposeOnDestroy())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AdapterRefreshAction(this))).addTo(disposables)

        (viewModel.updateCenterLocation
                        .compose(disposeOnDestroy())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CameraMoveAction(this))).addTo(disposables)

        // Pins are only handed over once the map is ready.
        (viewModel.accessPointBottomSheetItemsUpdate.pauseWhen(mapReadySubject)
                        .compose(disposeOnDestroy())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MarkerRefreshAction(this))).addTo(disposables)

        (Observable.combineLatest(viewModel.accessPointBottomSheetStatusUpdate, viewModel.accessPointBottomFilteredItemsUpdate,
                        viewModel.nativeAdListUpdate, Function3 { a: Any, b: Any, c: Any -> Triple(a, b, c) })
                        .observeOnMainThread()
                        .compose(disposeOnDestroy())
                        .distinctUntilChanged()
                        .subscribe(SpotListUpdater(this))).addTo(disposables)

        (viewModel.accessPointSelectEvents.observeOnMainThread()
                        .compose(disposeOnDestroy())
                        .subscribe(PinTapHandler(this))).addTo(disposables)

        (viewModel.accessPointMapUpdate.observeOnMainThread()
                        .compose(disposeOnDestroy())
                        .subscribe(ViewModelReload(this))).addTo(disposables)

        // Asks for a reload and, when updateCenterLocation already holds a value, zooms to it, so
        // a recreated fragment returns to that center.
        viewModel.mapActionCreator.also { mapEvents ->
            mapEvents.reload()
            viewModel.updateCenterLocation.value?.also {
                mapEvents.zoomTo(it.latitude, it.longitude)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_all_ssid, container, false)

        // With no context, the list is left without a layout manager or adapter.
        context?.also { context ->
            // Position list (wifi list) implementation
            recyclerViewLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerViewAdapter = NearbyAccessPointListAdapter(context, viewModel)
            binding.veldaNoList.apply {
                layoutManager = recyclerViewLayoutManager
                adapter = recyclerViewAdapter
                // With change animations off, a changed row is redrawn in place instead of
                // cross-faded.
                itemAnimator?.also {
                    if (it is SimpleItemAnimator) it.supportsChangeAnimations = false
                }
                addItemDecoration(SsidListDividerDecoration(context))
            }
        }

        // Set up autocomplete view with formatted display content.
        context?.also { context ->
            (childFragmentManager.findFragmentById(R.id.autocompleteFragment)
                    as AutocompleteSupportFragment).apply {

                // Looks the search field up by the Places widget's own id; if it is missing, the
                // styling is skipped and the listener receives null.
                val text = this.view?.findViewById<EditText>(com.google.android.libraries.places.R.id.places_autocomplete_search_input)
                text?.also {
                    it.hint = this@MelriLixFragment.getString(R.string.map_search_place_hint_text)
                    it.textSize = 12f
                    // Drops only the left padding, keeping the other three sides.
                    it.setPadding(0, it.paddingTop, it.paddingRight, it.paddingBottom)
                    it.setHintTextColor(ContextCompat.getColor(context, R.color.gray2))
                }

                this.view?.findViewById<ImageView>(com.google.android.libraries.places.R.id.places_autocomplete_search_button)?.also {
                    // Converts 12 dp to pixels, e.g. density 2.0 gives 24 px on each side.
                    val padding = (12 * context.resources.displayMetrics.density).toInt()
                    it.setPadding(padding, it.paddingTop, padding, it.paddingBottom)
                    it.setColorFilter(ContextCompat.getColor(context, R.color.black))
                    it.scaleX = 1.1f
                    it.scaleY = 1.1f
                }

                // Only these two fields are requested, so the selected Place carries only a
                // position and a name.
                this.setPlaceFields(listOf(Place.Field.LAT_LNG, Place.Field.NAME))
                this.setOnPlaceSelectedListener(PlaceSearchListener(this@MelriLixFragment, text))
            }
        }

        // Called before the map exists, so it only stores the permission state here.
        updateLocationLayer()

        binding.footerLayout.elevation = 20f

        // A footer tap takes the same path as closing the details sheet.
        binding.footerLayout.setOnClickListener {
            onDetailsClosed()
        }

        // Tracking runs after the flip, so the event reports the newly chosen mode.
        binding.mapListToggle.setOnClickListener {
            // Switch between the map and the list.
            showMapMode = !showMapMode
            updateViewVisibility()
            context?.also { trackWifiSpotEvent(it, null) }
        }

        // Returns to the list without sending an analytics event.
        binding.closeButton.setOnClickListener {
            showMapMode = false
            updateViewVisibility()
        }

        return binding.root
    }

    /**
     * Finds the first access point with this SSID in ssidUpdate, then the first entry with that
     * SSID in internetConnectionUpdate; if either value is missing or has no match, the method
     * returns and nothing is emitted.
     */
    override fun onSsidSelected(ssid: String) {
        viewModel.nearbyItemEvents.accept(
                viewModel.ssidUpdate.value?.find { it.ssid ==  ssid }?.let { ap ->
                    viewModel.internetConnectionUpdate.value?.find {
                        it.ssid == ap.ssid
                    }?.let { entry ->
                        SsidServiceDescription(
                                entry.ssid,
                                entry.wifiServiceIconUrl,
                                ap,
                                PairSuggestion(entry))
                    }
                } ?: return)
    }

    /**
     * Builds a geo URI with the point as both center and query, e.g. (35.0, 139.0) gives
     * "geo:35.0,139.0?q=35.0,139.0", and opens it only in Google Maps; if that app cannot resolve
     * it, nothing happens.
     */
    override fun onLocationSelected(coordinate: LatLng) {
        val packageManager = context?.packageManager ?: return
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:${coordinate.latitude},${coordinate.longitude}" +
                                "?q=${coordinate.latitude},${coordinate.longitude}")).apply {
            `package` = "com.google.android.apps.maps"
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }


    override fun onDetailsClosed() {
        if (hasSelectedMarker) {
            val marker = selectedMarker
            val item = selectedItem
            // Both values are needed: the lone marker is removed and the item goes back into the
            // cluster manager, and cluster() regroups the pins.
            if (marker != null && item != null) {
                marker.remove()
                // Restore item clustering behavior by reinserting the item.
                mapCluster.apply {
                    addItem(item)
                    cluster()
                }
                selectedMarker = null
                selectedItem = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any disposable added to the composite is disposed immediately.
        disposables.dispose()
    }

    override fun onDestroyView() {
        // The MapView is destroyed with the view, before super, because it lives in the view's
        // layout.
        googleMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        googleMapView.onLowMemory()
    }

    override fun onMapReady(map: GoogleMap) {
        // With no context, nothing is set up and mapReadySubject stays false.
        context?.also {
            googleMap = map

            mapCluster = ClusterManager<MapPinItem>(context, googleMap).apply {
                // Seeds the clusters with the current items, or with none when the stream has no
                // value yet.
                addItems(viewModel.accessPointBottomSheetItemsUpdate.value ?: emptyList())
                setOnClusterItemClickListener { item ->
                    selectedItem = item
                    hasSelectedMarker = true
                    // A pin tap opens the spot's details, as a tap on its row of the list does.
                    viewModel.onSsidClicked(item)
                    // Returning false reports the click as not consumed.
                    false
                }
                setOnClusterClickListener(ClusterClickListener(this@MelriLixFragment))
            }

            googleMap?.apply {
                // Limits zoom to the range 5 to 20.
                setMinZoomPreference(5f)
                setMaxZoomPreference(20f)
                // Only turns the layer on here; updateLocationLayer also turns it off.
                if (locationGranted) {
                    isMyLocationEnabled = true
                }
                uiSettings.isMyLocationButtonEnabled = false
                isIndoorEnabled = false
                val json = MapStyleOptions(resources.getString(R.string.map_style_json))
                setMapStyle(json)
                setOnCameraIdleListener(MapCameraIdleListener(map, this@MelriLixFragment))
                // Marker clicks go through the cluster manager so its item and cluster listeners
                // fire.
                setOnMarkerClickListener(mapCluster)
            }

            // Set custom renderer
            mapCluster.setRenderer(
                    ClusterRenderer(it, googleMap, mapCluster))
            mapCluster.renderer.onAdd()
            viewModel.observeMapLocation()
            // Emitted last, so the cluster manager and renderer exist before pin updates are let
            // through.
            mapReadySubject.accept(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission state and visibility are read again on each resume, so a change made while
        // away shows on return.
        updateLocationLayer()
        updateViewVisibility()
        googleMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        googleMapView.onStart()
    }

    override fun onPause() {
        googleMapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        googleMapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleMapView = binding.mapView

        // Wait for initialization of Map View
        googleMapView.onCreate(savedInstanceState)
        googleMapView.getMapAsync(this)
    }

    fun updateLocationLayer() {
        // With no context, the previous permission state is kept.
        context?.also {
            // Granted is derived from the list of invalid permission statuses.
            locationGranted = PermissionStatus.isLocationGranted(PermissionStatus.getInvalidStatusList(it))
        }
        googleMap?.isMyLocationEnabled = locationGranted
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun trackWifiSpotEvent(context: Context, analyticsDispatcher: LocationEventSource?) {
        val wifiOn = context.isWifiOn
        val appEnabled = context.isAppEnabled
        // The first matching case wins: Wi-Fi off beats the app being off, which beats map or list
        // mode. For example, with Wi-Fi on, the app enabled and showMapMode true, the event is
        // WIFI_SPOT_MAP.
        val event = when {
            !wifiOn -> AnalyticsEvent.WIFI_SPOT_OS_OFF
            !appEnabled -> AnalyticsEvent.WIFI_SPOT_APP_OFF
            showMapMode -> AnalyticsEvent.WIFI_SPOT_MAP
            else -> AnalyticsEvent.WIFI_SPOT_LIST
        }
        val dispatcher = analyticsDispatcher ?: this.analyticsDispatcher
        // The returned disposable joins the others, so it ends in onDestroy.
        dispatcher.observeLocationEvents(event).addTo(disposables)
    }

    /**
     * Pushes the permission state and the mode into the binding's showLocation and showMap.
     */
    fun updateViewVisibility() {
        Logger.log("setViewVisibility $showMapMode")
        with(binding) {
            showLocation = locationGranted
            showMap = showMapMode
        }
    }
}
