package app.push

import appcore.Destroyable

/**
 * Two push entry points: syncPushInfo for member data, fetchPushInfo for regions.
 */
interface PushView : Destroyable {
    fun syncPushInfo()
    fun fetchPushInfo()
}
