package credential.errors

/**
 * Thrown when the API is not available, for example when provider dependencies are not
 * added to the project.
 */
class GetCredentialProviderConfigurationException(errorMessage: CharSequence?) :
    GetCredentialException(
        errorMessage,
        "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
    )
