package credential.errors

/**
 * Thrown with a caller-defined error type during credential retrieval.
 *
 * @param errorMessage The error message to be sent to the developer when developing your app
 * @param type Any error type you wish to use for your custom error
 * @throws IllegalArgumentException If [type] is empty
 */
class GetCredentialCustomException(errorMessage: CharSequence?, type: String) :
    GetCredentialException(errorMessage, type) {
    init {
        // The base constructor has already run, but construction still fails with
        // IllegalArgumentException on an empty type.
        require(!type.isEmpty()) { "type must not be empty" }
    }
}
