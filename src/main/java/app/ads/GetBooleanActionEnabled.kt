/*
 * Reads the enabled field of a BooleanAction, returned untyped as Any?.
 */
package app.ads

import app.action.FluxActionBase

object GetBooleanActionEnabled : Function1<FluxActionBase.BooleanAction, Any?> {
    override fun invoke(objectInstance: FluxActionBase.BooleanAction): Any? = objectInstance.enabled
}
