/*
 * Declares the unknown-type failure for clearing credential state and fixes its type string.
 */
package credential.errors

class ClearCredentialUnknownException(message: String?) : ClearCredentialException(
    message,
    "android.credentials.ClearCredentialStateException.TYPE_UNKNOWN"
)
