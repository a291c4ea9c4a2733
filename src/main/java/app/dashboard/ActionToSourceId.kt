/*
 * Turns a connected-state update into the value Converters.convert produces from its content.
 */
package app.dashboard

import app.update.ConnectionUpdate
import app.util.Converters
import kotlin.jvm.internal.Lambda

object ActionToSourceId : Lambda<Any?>(1), Function1<ConnectionUpdate.ConnectedState, Any?> {
    override fun invoke(p1: ConnectionUpdate.ConnectedState) = Converters.convert(p1.content)
}
