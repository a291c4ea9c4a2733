/*
 * Returns the items field of an access-point items state, typed only as Any?.
 */
package app.dashboard

import app.mapdata.AccessPointState
import kotlin.jvm.internal.Lambda

object GetItemsStateItems : Lambda<Any?>(1), Function1<AccessPointState.ItemsState, Any?> {
    override fun invoke(p1: AccessPointState.ItemsState) = p1.items
}
