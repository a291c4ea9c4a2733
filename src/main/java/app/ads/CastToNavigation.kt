/*
 * Downcasts to NavigationLoaded; other actions throw ClassCastException, and IsNavigationCheck
 * tests this type.
 */
package app.ads

import app.flux.FluxAction
import navigation.NavigationAction

object CastToNavigation : (FluxAction) -> NavigationAction.NavigationLoaded {
  override fun invoke(it: FluxAction): NavigationAction.NavigationLoaded = it as NavigationAction.NavigationLoaded
}
