/*
 * True for NavigationLoaded actions, the type CastToNavigation and WrapSetForNavigation take.
 */
package app.ads

import app.flux.FluxAction
import navigation.NavigationAction

object IsNavigationCheck : (FluxAction) -> Boolean {
  override fun invoke(p1: FluxAction) = p1 is NavigationAction.NavigationLoaded
}
