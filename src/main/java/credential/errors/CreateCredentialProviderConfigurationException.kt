package credential.errors

/**
 * Thrown when the API is not available, for example when provider dependencies are not
 * added to the project.
 */
public open class CreateCredentialProviderConfigurationException : CreateCredentialException {
    /**
     * The no-argument form supplies a fixed message and type.
     */
    public constructor() : super(
        "createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added",
        "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
    )

    public constructor(errorMessage: CharSequence?, type: String) : super(
        errorMessage,
        type
    ) {
        // The check runs after the superclass constructor, so an empty caller-supplied type throws
        // IllegalArgumentException.
        require(!type.isEmpty()) { "type must not be empty" }
    }
}
