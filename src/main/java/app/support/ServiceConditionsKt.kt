package app.support

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.fenletia.jfw2.service.MainService

/**
 * The service start conditions the Application checks when an activity resumes: while the main
 * service runs and the system holds nothing back, the conditions need no new look.
 */

/** The system restricts the app's background work (Android 9 and later), which stops its services. */
fun Context.isServiceSuppressed(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted

/** The main service is running, so the Wi-Fi engine it hosts is kept. */
@Suppress("DEPRECATION")
fun Context.isServiceRequired(): Boolean =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)
        .any { it.service.className == MainService::class.java.name }
