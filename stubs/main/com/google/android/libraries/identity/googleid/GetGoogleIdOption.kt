// Stand-in for Google ID sign-in (com.google.android.libraries.identity.googleid:googleid, not served on Maven
// Central): the option that asks Credential Manager for a Google ID token, and its parsing error. Only what the
// project calls.
package com.google.android.libraries.identity.googleid

import androidx.credentials.CredentialOption

class GetGoogleIdOption(
    val filterByAuthorizedAccounts: Boolean,
    val serverClientId: String,
    val autoSelectEnabled: Boolean
) : CredentialOption(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
        const val BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
    }
}

class GoogleIdTokenParsingException(cause: Throwable) : Exception(cause)
