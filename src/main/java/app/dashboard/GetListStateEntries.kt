/*
 * Returns the entries field of an access-point list state, typed only as Any?.
 */
package app.dashboard

import app.mapdata.AccessPointState
import kotlin.jvm.internal.Lambda

object GetListStateEntries : Lambda<Any?>(1), Function1<AccessPointState.ListState, Any?> {
    override fun invoke(p1: AccessPointState.ListState) = p1.entries
}
