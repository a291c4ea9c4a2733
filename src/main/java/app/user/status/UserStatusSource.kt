package app.user.status

import gj.l_2
import member.UserStatusRequestBody

interface UserStatusSource {
    /**
     * Type arguments are star projections, so callers cannot rely on the element types.
     */
    fun fetchUserStatus(userStatusRequestBody: UserStatusRequestBody): l_2<*, *>
}
