/*
 * Returns the Boolean first component of a result state's items value.
 */
package app.dashboard

import app.mapdata.AccessPointState
import kotlin.jvm.internal.Lambda

object GetResultStateOutcome : Lambda<Boolean>(1), Function1<AccessPointState.ResultState, Boolean> {
    override fun invoke(p1: AccessPointState.ResultState) = p1.items.first
}
