package credential.errors

/**
 * Thrown when credential retrieval is not supported.
 */
class GetCredentialUnsupportedException(errorMessage: CharSequence?) : GetCredentialException(
    errorMessage,
    "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION"
)
