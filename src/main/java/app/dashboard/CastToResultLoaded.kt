/*
 * Casts a FluxAction to UpdateAction.ResultLoaded; this throws ClassCastException unless
 * IsResultLoadedFilter would accept that action.
 */
package app.dashboard

import app.flux.FluxAction
import app.push.UpdateAction

internal object CastToResultLoaded: (FluxAction) -> UpdateAction.ResultLoaded {

    override fun invoke(value: FluxAction): UpdateAction.ResultLoaded {
        return value as UpdateAction.ResultLoaded
    }
}
