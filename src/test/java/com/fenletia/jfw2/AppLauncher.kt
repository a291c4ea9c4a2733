package com.fenletia.jfw2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.StandInServers
import java.io.File
import java.time.Duration

/**
 * Starts the program as the host does: the stand-in servers, the manifest's Application, its launcher and the screen
 * the launcher opens; prints that screen's views with their texts and saves it as target/screenshots/launch.png.
 * `mvn -q test -Dtest=AppLauncher` for a new member; add `-Dmember=registered` for a member registered on the
 * backend stand-in. Not a test: surefire runs only *Test classes unless asked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [maprenderer.StandInMapView::class])
class AppLauncher {
    @Test
    fun launch() = StandInServers().use { servers ->
        val app = ApplicationProvider.getApplicationContext<JapanFreeWifiApplication>()
        if (System.getProperty("member") == "registered") testsupport.registeredMember(app, servers.backend)
        else testsupport.newMember(app)
        val activity = testsupport.launch(app)
        // Let the screen's background loads land.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("application: ${app.javaClass.name}")
        println("shown:       ${activity.javaClass.name}")
        dump(root, 0)
        val png = File("target/screenshots/launch.png").apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot:  ${png.absolutePath}")
    }

    private fun dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
