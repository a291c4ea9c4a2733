/*
 * Maps a SuggestItem.Detail to its value string, so it can be passed as a mapping function.
 */
package app.dashboard

import app.wifi.suggest.SuggestItem

internal object GetDetailValue: (SuggestItem.Detail) -> String {

    override fun invoke(value: SuggestItem.Detail): String = value.value
}
