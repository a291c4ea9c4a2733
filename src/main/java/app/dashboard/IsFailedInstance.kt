/*
 * Tests whether a flux action is a failed suggestion action, the type CastToFailed casts to.
 */
package app.dashboard

import app.flux.FluxAction
import app.wifi.suggest.WifiSuggestAction
import kotlin.jvm.internal.Lambda

object IsFailedInstance : Lambda<Boolean>(1), Function1<FluxAction, Boolean> {
    override fun invoke(p1: FluxAction) = p1 is WifiSuggestAction.Failed
}
