/*
 * Returns the result field of a MessageState, widened to Any.
 */
package app.dashboard

import app.mapdata.AccessPointState

object MessageStateValueGetter : (AccessPointState.MessageState) -> Any {
    override fun invoke(cls: AccessPointState.MessageState): Any = cls.result
}
