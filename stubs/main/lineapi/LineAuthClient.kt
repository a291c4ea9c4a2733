// Stand-in for the LINE SDK's authentication API client (internal, not served on Maven Central): its OAuth client
// and the token cache it saves a verified token into (the values encrypted, here Base64 of the plain text, as no
// key store exists here). Only what the project calls.
package lineapi

import android.content.Context
import android.util.Base64
import oauth.OAuthApiClient
import results.ApiResult
import tokens.AccessTokenRecord

class LineAuthClient(val oauthApi: OAuthApiClient, val tokenCache: TokenCache) {
    /** A call made with the stored token. */
    interface ApiCall {
        fun fetchLineCredential(token: AccessTokenRecord): ApiResult
    }

    class TokenCache(val context: Context, val fileName: String) {
        fun encryptString(value: String): String = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)

        fun encryptLong(value: Long): String = encryptString(value.toString())
    }
}
