/*
 * Casts with as, so any non-Attributes action throws ClassCastException; filter with
 * IsAttributesFilter first.
 */
package app.dashboard

import app.norlemex.NorleMexAction
import app.flux.FluxAction

object ToAttributesCast : (FluxAction) -> NorleMexAction.Attributes {
    override fun invoke(action: FluxAction): NorleMexAction.Attributes = action as NorleMexAction.Attributes
}
