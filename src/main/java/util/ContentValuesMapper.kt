package util

import io.reactivex.functions.BiFunction

/** Stream and text helpers the Wi-Fi engine names: the pair combiner and the SSID unquote. */
object ContentValuesMapper {
    /** Combines two latest values into a pair. */
    @JvmStatic
    fun <A : Any, B : Any> toPair(): BiFunction<A, B, Pair<A, B>> = BiFunction { a, b -> Pair(a, b) }

    /** A configured SSID without its surrounding double quotes. */
    @JvmStatic
    fun unquote(ssid: String): String = ssid.removeSurrounding("\"")
}
