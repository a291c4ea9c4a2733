/*
 * Accepts the entry only if first.second is non-null with at least one character, so whitespace
 * passes.
 */
package app.location.event

object PairNonBlankNameFilter : Function1<Pair<Pair<*, String?>, *>, Boolean> {

        override fun invoke(entry: Pair<Pair<*, String?>, *>): Boolean{
            val name = entry.first.second
            return name != null && name.isNotEmpty()
        }
    }
