/*
 * Wraps fetched attributes as a flux action for dispatch.
 */
package app.norlemex

import app.flux.FluxAction
import app.tracker.data.UpdateChecker

abstract class NorleMexAction : FluxAction {
    class Attributes(val attributes: UpdateChecker) : NorleMexAction()
}
