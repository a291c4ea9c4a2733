/*
 * Pairs a triple with the unwrapped content version, which is null when the Option is empty.
 */
package app.location.event

import option.Option

object TripleWithVersionZipper : Function2<Triple<*, *, *>, Option<String>, Pair<Triple<*, *, *>, String?>> {
    override operator fun invoke(
        triple: Triple<*, *, *>,
        contentVersion: Option<String>
    ) = triple to contentVersion.orNull()
}
