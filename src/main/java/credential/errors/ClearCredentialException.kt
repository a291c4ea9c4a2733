package credential.errors

/**
 * Base class for exceptions thrown while clearing the credential state.
 *
 * @param message the error message to send to the developer about this exception
 * @param type the credential-specific error type value
 */
abstract class ClearCredentialException : Exception {
    /**
     * Subclasses pass a fixed type string, and a null message is allowed.
     */
    constructor(message: String?, type: String) : super(message)
}
