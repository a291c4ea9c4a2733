/*
 * Predicate that keeps only FluxActions that are SuggestItem.TypeA instances.
 */
package app.dashboard

import app.flux.FluxAction
import app.wifi.suggest.SuggestItem

internal object IsTypeAFilter: (FluxAction) -> Boolean {

    override fun invoke(data: FluxAction): Boolean = data is SuggestItem.TypeA
}
