package cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.selvorio.BeaconDatabaseAccess
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The SDK's content image cache: images are stored as files named by content id in imageDirectory.
 * getImages gives the whole image and the thumbnail cut out by the content's "x,y,width,height" rect.
 */
object ContentCache {
    var imageDirectory: String = ""
    private val loaded = HashMap<Long, Pair<Bitmap?, Bitmap?>>()

    private fun file(context: Context, id: Long): File =
        File(imageDirectory.ifEmpty { context.cacheDir.absolutePath }, id.toString())

    fun cacheImage(context: Context, url: String, id: Long): Boolean {
        val target = file(context, id)
        if (target.exists()) return true
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
                target.parentFile?.mkdirs()
                connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
                true
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            target.delete()
            false
        }
    }

    fun getImages(id: Long, context: Context, url: String, rect: String): Pair<Bitmap?, Bitmap?> {
        loaded[id]?.let { return it }
        if (!cacheImage(context, url, id)) return Pair(null, null)
        val image = BitmapFactory.decodeFile(file(context, id).absolutePath) ?: return Pair(null, null)
        val r = rect.split(",").mapNotNull { it.trim().toIntOrNull() }
        val thumbnail = if (r.size == 4 && r[2] > 0 && r[3] > 0 &&
            r[0] + r[2] <= image.width && r[1] + r[3] <= image.height
        ) Bitmap.createBitmap(image, r[0], r[1], r[2], r[3]) else null
        return Pair(image, thumbnail).also { loaded[id] = it }
    }

    fun releaseImages(id: Long) {
        loaded.remove(id)
    }

    fun remove(id: Long) {
        loaded.remove(id)
        file(BeaconDatabaseAccess.appContext ?: return, id).delete()
    }
}
