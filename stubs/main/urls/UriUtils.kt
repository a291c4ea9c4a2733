// Stand-in for the LINE SDK's URI helpers (internal, not served on Maven Central): a base URI with path segments
// appended, and query parameters from a flat name/value array.
package urls

import android.net.Uri

object UriUtils {
    @JvmStatic
    fun buildUri(base: Uri, segments: Array<String>): Uri =
        segments.fold(base.buildUpon()) { builder, segment -> builder.appendEncodedPath(segment) }.build()

    @JvmStatic
    fun buildParams(pairs: Array<String?>): Map<String, String> =
        pairs.toList().chunked(2).associate { (name, value) -> name!! to value.orEmpty() }
}
