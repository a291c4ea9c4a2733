package com.fenletia.jfw2.model.top

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionStatusTest {

    @Test
    fun statusesFollowThePermissionsAndSettingsInOrder() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val location = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        location.setLocationEnabled(true)

        assertEquals(PermissionStatus.LOCATION_INVALID, PermissionStatus.checkPermissionStatus(app))
        assertFalse(PermissionStatus.isLocationGranted(PermissionStatus.getInvalidStatusList(app)))

        // Foreground location alone leaves background location missing: ordinal 1, which lets
        // registration complete.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(PermissionStatus.BACKGROUND_LOCATION_INVALID, PermissionStatus.checkPermissionStatus(app))
        assertTrue(PermissionStatus.isLocationGranted(PermissionStatus.getInvalidStatusList(app)))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertEquals(listOf(PermissionStatus.ALL_ENABLED), PermissionStatus.getInvalidStatusList(app))

        location.setLocationEnabled(false)
        assertEquals(listOf(PermissionStatus.LOCATION_SERVICE_INVALID), PermissionStatus.getInvalidStatusList(app))
    }
}
