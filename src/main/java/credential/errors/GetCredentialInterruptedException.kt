package credential.errors

/**
 * Thrown when an interruption occurred from some external error before the
 * getCredential flow completed.
 */
class GetCredentialInterruptedException(errorMessage: CharSequence?) : GetCredentialException(
    errorMessage,
    "android.credentials.GetCredentialException.TYPE_INTERRUPTED"
)
