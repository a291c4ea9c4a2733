package jp.valnerio

import android.graphics.BitmapFactory
import app.beacon.storage.BbSettingsStore
import beaconsdk.BeaconSdkServer
import cache.ContentCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageCacheTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun contentImagesAreFetchedForThisDeviceAndCachedUnderTheContentId() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        SdkRig.started(context, HostRecorder())

        val deviceId = BbSettingsStore.getInstance().getSettings().userId
        assertEquals(listOf("image/101?uid=$deviceId"), server.requests.filter { it.startsWith("image/") }.distinct())
        val cached = File(ContentCache.imageDirectory, "101")
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cached.path, options)
        assertEquals(64 to 32, options.outWidth to options.outHeight)
    }

    @Test
    fun anImageCachedWithoutAnImageDirectoryIsRemovedFromTheCacheDirectory() {
        val context = SdkRig.fresh()
        ContentCache.imageDirectory = ""
        ContentCache.cacheImage(context, "http://localhost:${BeaconSdkServer.PORT}/api/image/101", 101)
        val cached = File(context.cacheDir, "101")
        assertEquals(true, cached.exists())

        ContentCache.remove(101)
        assertEquals(false, cached.exists())
    }
}
