/*
 * Returns the result held by an access-point error state, typed only as Any.
 */
package app.dashboard

import app.mapdata.AccessPointState
import kotlin.jvm.internal.Lambda

object GetErrorStateError : Lambda<Any>(1), Function1<AccessPointState.ErrorState, Any> {
    override fun invoke(p1: AccessPointState.ErrorState) = p1.result
}
