package app.ads

import option.toOptional
import navigation.NavigationAction

/**
 * Turns the navigation items into an Option (None for null).
 */
object WrapSetForNavigation : (NavigationAction.NavigationLoaded) -> Any {
  override fun invoke(p1: NavigationAction.NavigationLoaded) = p1.items.toOptional()
}
