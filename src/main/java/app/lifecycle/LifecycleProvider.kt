/*
 * Turns the activity create and destroy callbacks into hot relay streams that other classes
 * observe; the remaining callbacks do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.PublishRelay

class LifecycleProvider : Application.ActivityLifecycleCallbacks {
    /**
     * Publish relays replay nothing, so events raised before a subscriber attaches are lost; the
     * created stream also carries the saved-state bundle, which is null on a fresh launch.
     */
    private val createdSubject = PublishRelay.create<Pair<Activity, Bundle?>>()
    val createdStream = createdSubject.hide()
    private val destroyedSubject = PublishRelay.create<Activity>()
    val destroyedStream = destroyedSubject.hide()

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        destroyedSubject.accept(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdSubject.accept(Pair(activity, savedInstanceState))
    }
}
