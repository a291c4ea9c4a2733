/*
 * Maps a BooleanAction to its enabled flag, returned untyped as Any?.
 */
package app.ads

import app.action.FluxActionAbstract

internal object ExtractAdInner : Function1<FluxActionAbstract.BooleanAction, Any?> {
    override fun invoke(it: FluxActionAbstract.BooleanAction) = it.enabled
}
