// Stand-in for Credential Manager (androidx.credentials:credentials, not served on Maven Central): no account is
// signed in, so a request fails with the tree's no-credential exception, unless a test's own call to signIn gives the
// Google account whose ID token a request then returns. Only what the project calls.
package androidx.credentials

import android.content.Context
import android.os.Bundle
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import credential.errors.GetCredentialNoCredentialException

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        private var account: Bundle? = null

        fun create(context: Context): CredentialManager = SignedInAccountManager

        /** Signs in the Google account [id] with [idToken] (null signs out). */
        fun signIn(id: String?, idToken: String?) {
            account = if (id == null) null else Bundle().apply {
                putString(GetGoogleIdOption.BUNDLE_KEY_ID, id)
                putString(GetGoogleIdOption.BUNDLE_KEY_ID_TOKEN, idToken)
            }
        }
    }

    private object SignedInAccountManager : CredentialManager {
        override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
            val signedIn = account
            if (signedIn == null || request.credentialOptions.none { it is GetGoogleIdOption }) {
                throw GetCredentialNoCredentialException("No credentials available")
            }
            return GetCredentialResponse(CustomCredential(GetGoogleIdOption.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle(signedIn)))
        }
    }
}
