package credential.errors

/**
 * Thrown when there are no user credentials accessible for retrieval.
 */
class GetCredentialNoCredentialException(errorMessage: CharSequence?) : GetCredentialException(
    errorMessage,
    "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
)
