/*
 * Casts a FluxAction to AccessPointState.FetchedState; callers must ensure that type, or a
 * ClassCastException follows.
 */
package app.dashboard

import app.mapdata.AccessPointState
import app.flux.FluxAction

object ToFetchedStateCast : (FluxAction) -> AccessPointState.FetchedState {
    override fun invoke(action: FluxAction): AccessPointState.FetchedState = action as AccessPointState.FetchedState
}
