package util

import java.util.Locale

/** The Accept-Language value the API interceptors send: the device's language. */
object SourceCombiner {
    fun language(): String = Locale.getDefault().language
}
