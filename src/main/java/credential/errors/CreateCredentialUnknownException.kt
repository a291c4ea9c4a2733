package credential.errors

/**
 * Thrown when it is not possible to determine additional failure messages.
 */
class CreateCredentialUnknownException(errorMessage: CharSequence?) : CreateCredentialException(
    errorMessage,
    "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
)
