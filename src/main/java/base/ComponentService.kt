package base

import android.app.Service
import dagger.android.AndroidInjection

/**
 * A service whose fields the application's injector fills before its own onCreate runs.
 */
abstract class ComponentService : Service() {
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
