package com.fenletia.jfw2

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.travelguide.ui.TravelGuideFragment
import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.valnerio.manager.BbManager
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import maprenderer.StandInMapView
import com.google.android.gms.maps.model.LatLng
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import com.fenletia.jw2.R
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.TopSettingsBindingBase
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity
import androidx.core.view.children
import androidx.core.view.descendants
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoListItem
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jfw2.ui.top.melrilix.NearbyAccessPointListAdapter
import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsFragment
import com.fenletia.jfw2.ui.top.melrilix.condition.FilterConditionActivity
import testsupport.WithStandInServers
import testsupport.await
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplicationBootTest : WithStandInServers() {
    private val app: JapanFreeWifiApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun bootsFromTheManifestWithSdksStartedAndItsGraphInjected() {
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        FirebaseApp.getInstance()
        assertSame(app, BbManager.instance!!.application)
        // A service gets its injector from the Application's graph: the SSID master store built there.
        val service = Robolectric.buildService(UpdatingWifiConfigurationsService::class.java).create().get()
        assertTrue(service.accessPointRepository is RealmAccessPointRepository)
    }

    @Test
    fun tracksForegroundAndRebindsWhenTheLastActivityIsGone() {
        val counter = app.activityCounter
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(app.deviceInfo.isForeground)
        controller.pause()
        assertFalse(app.deviceInfo.isForeground)
        // Still the same graph while an activity lives; a fresh counter once none is left.
        assertSame(counter, app.activityCounter)
        controller.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(counter, app.activityCounter)
    }

    @Test
    fun aFreshInstallOpensTheOnboarding() {
        testsupport.newMember(app)
        assertTrue(testsupport.launch(app) is TableOfContentsActivity)
    }

    @Test
    fun aRegisteredMemberOpensTheTopPageWithTheSsidsSyncedFromTheBackend() {
        testsupport.registeredMember(app, servers.backend)
        val top = testsupport.launch(app) as TopPageActivity
        await("the managed SSIDs") { top.viewModel.ssidUpdate.value.orEmpty().isNotEmpty() }
        assertEquals(listOf("TOWN_FREE_WIFI", "STATION_WIFI", "CAFE_SECURE", "CLOUD_AP_WIFI"), top.viewModel.ssidUpdate.value!!.map { it.ssid })
    }

    @Test
    fun theStartLogsTheAppStartOnceTheLaunchersScreenIsResumed() {
        testsupport.registeredMember(app, servers.backend)
        val analytics = FirebaseAnalytics.getInstance(app)
        val before = analytics.loggedEvents.size
        fun appStarts() = analytics.loggedEvents.drop(before).count { it.name == "jwa_appstart" }
        testsupport.launch(app)
        await("the app-start event") { appStarts() > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, appStarts())
    }

    @Test
    fun theTopPageFollowsTheDeviceJoiningAndLosingANetwork() {
        testsupport.registeredMember(app, servers.backend)
        val top = testsupport.launch(app) as TopPageActivity
        val guide = top.supportFragmentManager.fragments.filterIsInstance<TravelGuideFragment>().single()
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        callbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, wifi) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(guide.networkAvailable)
        callbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(guide.networkAvailable)
    }

    // The process lifecycle a launch starts outlives the test's Application here: it ends with the test.
    @After
    fun endProcessLifecycle() = testsupport.endProcessLifecycle()

    @Test
    @Config(shadows = [StandInMapView::class])
    fun theMapTabPinsAndListsTheDownloadedSpotsInRangeAndAPinTapOpensItsDetails() {
        testsupport.registeredMember(app, servers.backend)
        val top = testsupport.launch(app) as TopPageActivity
        await("the map database the splash downloads") { testsupport.mapSpotCount(app) == 4L }
        top.binding.viewPager.currentItem = 2
        val tab = top.supportFragmentManager.fragments.filterIsInstance<MelriLixFragment>().single()
        val map = Shadow.extract<StandInMapView>(tab.googleMapView).map
        val nearby = { tab.recyclerViewAdapter.items.filterIsInstance<NearbyAccessPointListAdapter.ListItem.SsidItem>() }
        await("the spots in view") { tab.viewModel.accessPointBottomSheetItemsUpdate.value.orEmpty().isNotEmpty() }
        // No location is known: the map opens on its default centre, by one of the four spots. Pins and list follow
        // the camera on streams of their own: wait for both to show that spot.
        val square = LatLng(35.6812, 139.7671)
        val names = { nearby().map { it.item.segment.pinDescription.apDescriptionText } }
        await("its pin and row") { map.markers.values.any { it.position == square } && "Central Square (EN)" in names() }
        // North Station (Osaka) is out of range.
        assertFalse("North Station" in names() || map.markers.values.any { it.position.latitude < 35.0 })
        map.clickMarker(square)
        await("the spot's details") { top.supportFragmentManager.fragments.any { it is MapPinDetailsFragment } }
        val details = top.supportFragmentManager.fragments.filterIsInstance<MapPinDetailsFragment>().single()
        assertEquals(listOf("Central Square (EN)"), details.detailItem.map { it.apDescriptionText })
        // The spot's SSID on the sheet opens the service's description.
        details.onSsidClick("TOWN_FREE_WIFI")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WiFiServiceDescriptionActivity::class.java.name, shadowOf(top).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theSupportedServicesListShowsTheSsidsWithSwitchesAndItsRefineRowNarrowsIt() {
        testsupport.registeredMember(app, servers.backend)
        testsupport.launch(app)
        val list = Robolectric.buildActivity(VeldaNoActivity::class.java).setup().get()
        val rows = list.binding.recyclerView
        val shown = { list.recyclerViewAdapter.displayItems.filterIsInstance<VeldaNoListItem.SwitchCellItem>().map { it.cellItem.ssid } }
        await("the member's SSIDs") { shown().size == 4 }
        assertEquals(listOf("CAFE_SECURE", "CLOUD_AP_WIFI", "STATION_WIFI", "TOWN_FREE_WIFI"), shown())
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 4000)
        assertEquals(4, rows.children.count { row -> (row as ViewGroup).descendants.any { it is CompoundButton } })
        // A row's "more" opens the service's description.
        rows.children.mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<TopSettingsBindingBase>().first().moreButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val description = Robolectric.buildActivity(WiFiServiceDescriptionActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("CAFE_SECURE", description.wifiServiceDescriptionItem.ssid)

        // The refine row opens the filter screen; Kansai chosen there narrows the list.
        rows.getChildAt(0).performClick()
        val filter = Robolectric.buildActivity(FilterConditionActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Each condition has its word; they scroll, so the button stays on the 640dp screen.
        assertEquals(listOf("Kansai", "Other"), listOf(filter.binding.region04CheckBox.text, filter.findViewById<TextView>(R.id.industry10CheckBoxText).text).map { it.toString() })
        assertTrue(generateSequence(filter.binding.industry10CheckBox.parent) { it.parent }.any { it is ScrollView })
        val button = IntArray(2).also { filter.binding.refineButton.getLocationInWindow(it) }[1] + filter.binding.refineButton.height
        assertTrue(button <= filter.window.decorView.height)
        filter.binding.region04CheckBox.performClick()
        filter.binding.refineButton.performClick()
        await("the Kansai SSIDs") { shown() == listOf("CAFE_SECURE", "STATION_WIFI") }
    }
}
