/*
 * Base type for app Flux actions; NoneAction is a singleton carrying no data.
 */
package app.dispatch

import app.flux.FluxAction

abstract class AppAction : FluxAction {
  object NoneAction : AppAction()
}
