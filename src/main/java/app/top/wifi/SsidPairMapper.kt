/*
 * Casts both elements of the pair to String to build SupportMovieData; an element that is not a
 * String throws ClassCastException.
 */
package app.top.wifi

import app.config.SupportMovieData

internal object SsidPairMapper : (Pair<*, *>) -> SupportMovieData {
    override fun invoke(p1: Pair<*, *>): SupportMovieData = SupportMovieData(p1.first as String, p1.second as String)
}
