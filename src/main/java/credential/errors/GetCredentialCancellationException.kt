package credential.errors

/**
 * Thrown when the user cancelled a credential retrieval request.
 */
class GetCredentialCancellationException(errorMessage: CharSequence?) : GetCredentialException(
    errorMessage,
    "android.credentials.GetCredentialException.TYPE_USER_CANCELED"
)
