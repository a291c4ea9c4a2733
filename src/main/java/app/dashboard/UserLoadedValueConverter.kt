/*
 * Converts a UserLoaded action's user through UserGroupMapper.optionOf and returns that result as
 * Any.
 */
package app.dashboard

import app.push.UpdateAction
import util.UserGroupMapper

object UserLoadedValueConverter : (UpdateAction.UserLoaded) -> Any {
    override fun invoke(action: UpdateAction.UserLoaded): Any = UserGroupMapper.optionOf(action.user)
}
