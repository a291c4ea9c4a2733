/*
 * Abstracts user registration: a request body goes in, and a single Credentials emission comes
 * out.
 */
package app.registration

import io.reactivex.Single
import member.Credentials
import member.UserRegistrationRequestBody

interface RegistrationSource {
    fun register(body: UserRegistrationRequestBody): Single<Credentials>
}
