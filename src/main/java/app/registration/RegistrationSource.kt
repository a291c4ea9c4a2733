package app.registration

import gj.l_2
import member.Credentials
import member.UserRegistrationRequestBody

/**
 * Registration boundary, so callers do not depend on Retrofit directly.
 */
interface RegistrationSource {
    fun register(body: UserRegistrationRequestBody): l_2<Credentials>
}
