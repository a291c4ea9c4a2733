/*
 * Wraps a result that is already built as a Callable that returns it unchanged on every call.
 */
package app.update

import app.update.UpdateCoordinator.UpdatingContentResult
import java.util.concurrent.Callable

class ContentResultCallable(private val result: UpdatingContentResult) :
    Callable<UpdatingContentResult> {
    override fun call() = result
}
