package credential.errors

/**
 * Thrown when the user cancelled a credential creation request.
 */
class CreateCredentialCancellationException(errorMessage: CharSequence?) : CreateCredentialException(
    errorMessage,
    "android.credentials.CreateCredentialException.TYPE_USER_CANCELED"
)
