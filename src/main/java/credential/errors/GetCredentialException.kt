package credential.errors

/**
 * Base class for exceptions thrown while getting a credential.
 *
 * @param errorMessage the error message to send to the developer about this exception
 * @param type the credential-specific error type value
 */
abstract class GetCredentialException : Exception {
    /**
     * A null CharSequence gives a null message; otherwise the message is its string form.
     */
    constructor(errorMessage: CharSequence?, type: String) : super(
        errorMessage?.toString()
    )

    companion object {
        const val DEFAULT_ERROR_CODE = 0
    }
}
