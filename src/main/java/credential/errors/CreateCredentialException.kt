package credential.errors

/**
 * Base class for exceptions thrown while creating a credential.
 *
 * @param errorMessage the error message to send to the developer about this exception
 * @param type the credential-specific error type value
 */
abstract class CreateCredentialException(errorMessage: CharSequence?, type: String) : Exception(
    errorMessage?.toString()
)
