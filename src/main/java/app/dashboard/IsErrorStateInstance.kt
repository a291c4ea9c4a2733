/*
 * Tests whether a flux action is an access-point error state, the type GetErrorStateError reads.
 */
package app.dashboard

import app.flux.FluxAction
import app.mapdata.AccessPointState
import kotlin.jvm.internal.Lambda

object IsErrorStateInstance : Lambda<Boolean>(1), Function1<FluxAction, Boolean> {
    override fun invoke(p1: FluxAction) = p1 is AccessPointState.ErrorState
}
