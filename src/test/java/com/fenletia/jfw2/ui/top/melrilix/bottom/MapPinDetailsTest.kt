package com.fenletia.jfw2.ui.top.melrilix.bottom

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ViewModelFactory
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.model.map.MapPinDescription
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmInternetTerms
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import mappindetails.MapPinDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/** The application's part for the pin sheet: its view model built on the spot store, as the graph builds it. */
class MapPinDetailsTestApp : Application(), HasAndroidInjector {
    val accessPoints by lazy { RealmAccessPointRepository(getSystemService(Context.WIFI_SERVICE) as WifiManager, RealmProvider(this)) }

    override fun onCreate() {
        super.onCreate()
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this)
    }

    override fun androidInjector() = AndroidInjector<Any> { target ->
        if (target is MapPinDetailsFragment) {
            target.viewModelFactory = ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                MapPinDetailsViewModel::class.java to Provider { MapPinDetailsViewModel(accessPoints) }))
        }
    }
}

/** The map tab's part: the fragment a pin sheet reports to. */
class PinHost : Fragment(), MapPinDetailsFragment.DetailsHost {
    val selected = mutableListOf<String>()
    var closed = 0
    override fun onSsidSelected(ssid: String) { selected += ssid }
    override fun onDetailsClosed() { closed++ }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MapPinDetailsTestApp::class)
class MapPinDetailsTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication() as MapPinDetailsTestApp

    private fun pin(ssid: String, name: String) =
        MapPinDescription(ssid, name, 35.68, 139.76, null, 2, ServiceCategory.CAFE_RESTAURANT.code, "60 min", 120.0)

    @After
    fun clearStore() {
        app.accessPoints.replaceSsidMastersAndCleanup(emptyList(), true).blockingAwait()
    }

    private fun openSheet(vararg pins: MapPinDescription): Triple<FragmentActivity, PinHost, MapPinDetailsFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PinHost()
        activity.supportFragmentManager.beginTransaction().add(host, "map").commitNow()
        val sheet = MapPinDetailsFragment.createInstance(arrayListOf(*pins), host, 1195)
        sheet.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(activity, host, sheet)
    }

    private fun cells(sheet: MapPinDetailsFragment): RecyclerView {
        val list = sheet.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun aTappedPinOpensItsDetailsAndItsSsidGoesToTheMap() {
        val (_, host, sheet) = openSheet(pin("Cafe_Free_Wi-Fi", "Station cafe"))

        assertTrue(sheet.dialog!!.isShowing)
        val list = cells(sheet)
        // a spacer on each side of the one pin
        assertEquals(3, list.adapter!!.itemCount)
        val texts = (0 until list.childCount).flatMap { allTexts(list.getChildAt(it)) }
        assertTrue(texts.toString(), "Cafe_Free_Wi-Fi" in texts && "Station cafe" in texts && "60 min" in texts)

        sheet.onSsidClick("Cafe_Free_Wi-Fi")
        assertEquals(listOf("Cafe_Free_Wi-Fi"), host.selected)
    }

    @Test
    fun connectRecordsTheSpotsTermsAndClosesTheSheet() {
        app.accessPoints.saveTerms(listOf(RealmInternetTerms(7, "Cafe terms", "http://localhost/terms/7"))).blockingGet()
        app.accessPoints.replaceSsidMastersAndCleanup(listOf(RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            9101, "Cafe_Free_Wi-Fi", null, ServiceCategory.CAFE_RESTAURANT, listOf(RegionCategory.KANTO), "icon", false,
            SecurityMode.NONE, true, null, 7, null, emptyList(), false, null, null, null, false, SSIDAuthDefaultMode.ON,
            null, null))), true).blockingAwait()
        val (activity, host, sheet) = openSheet(pin("Cafe_Free_Wi-Fi", "Station cafe"))

        val viewModel = androidx.lifecycle.ViewModelProvider(sheet).get(MapPinDetailsViewModel::class.java)
        sheet.requestConnect("Cafe_Free_Wi-Fi")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("http://localhost/terms/7", viewModel.termsUrl)
        assertNull(activity.supportFragmentManager.findFragmentByTag(MapPinDetailsFragment.DIALOG_TAG_DEFAULT))
        assertEquals(1, host.closed)
    }

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
