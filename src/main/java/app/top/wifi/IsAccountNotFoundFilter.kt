/*
 * Predicate that is true only when an authentication result's apiStatus equals the
 * ACCOUNT_NOT_FOUND error code.
 */
package app.top.wifi

import auth.result.AuthenticationResult
import com.fenletia.jfw2.api.error.APIResponseType

object IsAccountNotFoundFilter : Function1<AuthenticationResult, Boolean> {
    override fun invoke(p1: AuthenticationResult): Boolean {
        return p1.apiStatus == APIResponseType.ACCOUNT_NOT_FOUND.errorCode
    }
}
