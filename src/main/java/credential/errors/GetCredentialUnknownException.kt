package credential.errors

/**
 * Thrown when an unknown error occurs during the getCredential flow.
 */
class GetCredentialUnknownException(errorMessage: CharSequence?) : GetCredentialException(
    errorMessage,
    "android.credentials.GetCredentialException.TYPE_UNKNOWN"
)
