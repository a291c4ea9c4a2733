/*
 * Predicate that is true only for UpdateAction.ResultLoaded, so CastToResultLoaded can then cast
 * safely.
 */
package app.dashboard

import app.flux.FluxAction
import app.push.UpdateAction

internal object IsResultLoadedFilter: (FluxAction) -> Boolean {


    override fun invoke(value: FluxAction): Boolean = value is UpdateAction.ResultLoaded
}
