package app.wifi.connect

import option.None

/**
 * Filter passing pairs whose second value is [None].
 */
internal object IsUnsetStateFilter : (Pair<*, *>) -> Boolean {
    /**
     * Only the None object passes; a null second value does not.
     */
    override fun invoke(values: Pair<*, *>): Boolean = values.second == None
}
