/*
 * Casts a flux action to a suggestion candidate; any other action type throws ClassCastException.
 */
package app.dashboard

import app.flux.FluxAction
import app.wifi.suggest.WifiSuggestAction
import kotlin.jvm.internal.Lambda

object CastToCandidate : Lambda<WifiSuggestAction.Candidate>(1), Function1<FluxAction, WifiSuggestAction.Candidate> {
    override fun invoke(p1: FluxAction) = p1 as WifiSuggestAction.Candidate
}
