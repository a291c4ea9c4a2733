/*
 * Reads the attributes field of an Attributes action and returns it typed as Any.
 */
package app.dashboard

import app.norlemex.NorleMexAction

object AttributesValueGetter : (NorleMexAction.Attributes) -> Any {
    override fun invoke(action: NorleMexAction.Attributes): Any = action.attributes
}
