/*
 * Casts a flux action to an enabled access-point state, throwing ClassCastException otherwise;
 * IsEnabledStateInstance tests that type.
 */
package app.dashboard

import app.flux.FluxAction
import app.mapdata.AccessPointState
import kotlin.jvm.internal.Lambda

object CastToEnabledState : Lambda<AccessPointState.EnabledState>(1), Function1<FluxAction, AccessPointState.EnabledState> {
    override fun invoke(p1: FluxAction) = p1 as AccessPointState.EnabledState
}
