/*
 * Casts a flux action to a failed suggestion action, throwing ClassCastException otherwise;
 * IsFailedInstance tests that type.
 */
package app.dashboard

import app.flux.FluxAction
import app.wifi.suggest.WifiSuggestAction
import kotlin.jvm.internal.Lambda

object CastToFailed : Lambda<WifiSuggestAction.Failed>(1), Function1<FluxAction, WifiSuggestAction.Failed> {
    override fun invoke(p1: FluxAction) = p1 as WifiSuggestAction.Failed
}
