package app.dashboard

import app.norlemex.NorleMexAction
import app.flux.FluxAction

object IsAttributesFilter : (FluxAction) -> Boolean {
    /**
     * True only for NorleMexAction.Attributes; pair it with ToAttributesCast before casting.
     */
    override fun invoke(cls: FluxAction): Boolean = cls is NorleMexAction.Attributes
}
