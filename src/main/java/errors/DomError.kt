package errors

/**
 * A web DOM exception that a credential provider reports; [type] names it.
 */
abstract class DomError(val type: String)
