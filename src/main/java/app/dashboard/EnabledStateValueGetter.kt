/*
 * Returns the enabled field of an EnabledState, widened to Any for callers.
 */
package app.dashboard

import app.mapdata.AccessPointState

object EnabledStateValueGetter : (AccessPointState.EnabledState) -> Any {
    override fun invoke(cls: AccessPointState.EnabledState): Any = cls.enabled
}
