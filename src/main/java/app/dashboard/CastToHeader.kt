/*
 * Casts a FluxAction to SuggestItem.Header and throws ClassCastException for any other type.
 */
package app.dashboard

import app.flux.FluxAction
import app.wifi.suggest.SuggestItem

internal object CastToHeader: (FluxAction) -> SuggestItem.Header {

    override fun invoke(value: FluxAction): SuggestItem.Header = value as SuggestItem.Header
}
