package com.fenletia.jfw2.ui.common

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The application's part for the headless fragment: its injector has nothing to fill. */
class PermissionFlowTestApp : Application(), HasAndroidInjector {
    override fun androidInjector() = AndroidInjector<Any> { }
}

/** The screen that hosts the permission flow and hears its end. */
class PermissionFlowHost : FragmentActivity(), RequestingLocationPermissionsFragment.PermissionFlowCallback {
    var finished = 0
    override fun onFinished() {
        finished++
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PermissionFlowTestApp::class)
class RequestingLocationPermissionsFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val tag = "COMMON_REQUESTING_LOCATION_PERMISSIONS_FRAGMENT_TAG"

    private fun start(initialSetting: Boolean): Pair<PermissionFlowHost, RequestingLocationPermissionsFragment> {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val host = Robolectric.buildActivity(PermissionFlowHost::class.java).setup().get()
        val fragment = RequestingLocationPermissionsFragment.createIntent(initialSetting)
        host.supportFragmentManager.beginTransaction().add(fragment, tag).commitNow()
        return host to fragment
    }

    private fun granted(vararg permissions: String) = IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }

    @Test
    fun firstRunAsksForegroundThenBackgroundLocationAndFinishes() {
        val (host, fragment) = start(initialSetting = true)
        val foreground = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertArrayEquals(foreground, shadowOf(host).lastRequestedPermission.requestedPermissions)

        shadowOf(app).grantPermissions(*foreground)
        fragment.onRequestPermissionsResult(1, foreground, granted(*foreground))
        val background = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertArrayEquals(background, shadowOf(host).lastRequestedPermission.requestedPermissions)
        assertEquals(0, host.finished)

        shadowOf(app).grantPermissions(*background)
        fragment.onRequestPermissionsResult(4, background, granted(*background))
        host.supportFragmentManager.executePendingTransactions()
        assertEquals(1, host.finished)
        assertNull(host.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun deniedLocationEndsTheFlowWithoutTheBackgroundStep() {
        val (host, fragment) = start(initialSetting = true)
        val foreground = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        fragment.onRequestPermissionsResult(1, foreground, IntArray(2) { PackageManager.PERMISSION_DENIED })
        host.supportFragmentManager.executePendingTransactions()
        assertEquals(1, host.finished)
        assertArrayEquals(foreground, shadowOf(host).lastRequestedPermission.requestedPermissions)
        assertNull(host.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun grantedPermissionsWithLocationOnFinishAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val (host, _) = start(initialSetting = false)
        host.supportFragmentManager.executePendingTransactions()
        assertEquals(1, host.finished)
        assertNull(shadowOf(host).lastRequestedPermission)
    }
}
