/*
 * Extracts the boolean flag carried by a connection flag-state update, unchanged.
 */
package app.dashboard

import app.update.ConnectionUpdate
import kotlin.jvm.internal.Lambda

object GetConnectionFlag : Lambda<Boolean>(1), Function1<ConnectionUpdate.FlagState, Boolean> {
    override fun invoke(p1: ConnectionUpdate.FlagState) = p1.flag
}
