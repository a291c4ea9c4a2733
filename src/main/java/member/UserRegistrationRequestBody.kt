/*
 * Pairs an email address with the attributes for a registration request.
 */
package member

import registration.UserRegistrationAttributes

data class UserRegistrationRequestBody(
    val email: String,
    val attributes: UserRegistrationAttributes
)
