/*
 * Predicate that is true only for AccessPointState.FetchedState actions; other FluxAction types
 * give false.
 */
package app.dashboard

import app.flux.FluxAction
import app.mapdata.AccessPointState

internal object IsFetchedStateFilter: (FluxAction) -> Boolean {


    override fun invoke(action: FluxAction): Boolean = action is AccessPointState.FetchedState
}
