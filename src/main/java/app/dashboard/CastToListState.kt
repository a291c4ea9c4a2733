/*
 * Casts a FluxAction to AccessPointState.ListState without checking and throws ClassCastException
 * for any other type.
 */
package app.dashboard

import app.flux.FluxAction
import app.mapdata.AccessPointState

internal object CastToListState: (FluxAction) -> AccessPointState.ListState {

    override fun invoke(value: FluxAction): AccessPointState.ListState = value as AccessPointState.ListState
}
