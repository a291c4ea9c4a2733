/*
 * Returns the result field of a ResultLoaded update action, typed as Any.
 */
package app.dashboard

import app.push.UpdateAction

object ResultLoadedValueGetter : (UpdateAction.ResultLoaded) -> Any {
    override fun invoke(action: UpdateAction.ResultLoaded): Any = action.result
}
