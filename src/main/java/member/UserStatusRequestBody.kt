/*
 * Carries the UUID, login ID, password and remote address for a status request.
 */
package member

data class UserStatusRequestBody(
    val uuid: String,
    val login_id: String,
    val passWord: String,
    val remote_address: String
)
