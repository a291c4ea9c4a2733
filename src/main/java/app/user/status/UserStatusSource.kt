/*
 * Declares how a user's status is fetched, as a single-value stream.
 */
package app.user.status

import io.reactivex.Single
import member.UserStatusRequestBody

interface UserStatusSource {
    fun fetchUserStatus(userStatusRequestBody: UserStatusRequestBody): Single<*>
}
