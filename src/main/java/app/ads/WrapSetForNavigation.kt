package app.ads

import usergroup.UserGroupMapper
import navigation.NavigationAction

/**
 * Turns the navigation items into a set via UserGroupMapper.toSet.
 */
object WrapSetForNavigation : (NavigationAction.NavigationLoaded) -> Any {
  override fun invoke(p1: NavigationAction.NavigationLoaded) = UserGroupMapper.toSet(p1.items)
}
