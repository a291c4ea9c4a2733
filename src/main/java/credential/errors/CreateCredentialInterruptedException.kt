package credential.errors

import errors.DomError

/**
 * Thrown when an interruption occurred from some external signal before the
 * credential creation flow completed.
 */
public class CreateCredentialInterruptedException : CreateCredentialException {

    public constructor(errorMessage: CharSequence?) : super(
        errorMessage,
        "android.credentials.CreateCredentialException.TYPE_INTERRUPTED"
    )

    /**
     * The type is a fixed prefix, a slash, then errorCode.type, so each DomError gets its own type
     * string.
     */
    public constructor(
        errorCode: DomError,
        errorMessage: String
    ) : super(
        errorMessage,
        "androidx.credentials.TYPE_CREATE_RESTORE_CREDENTIAL_DOM_EXCEPTION/" + errorCode.type
    )
}
