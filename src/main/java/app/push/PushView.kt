package app.push

import appcore.Destroyable

/**
 * Two push entry points: syncPushInfo for member data, fetchPushInfo for regions.
 */
interface PushView : Destroyable {
    fun syncPushInfo()
    fun fetchPushInfo()
    /** Stores the member the server confirmed as regular. */
    fun completeRegistration()
}
