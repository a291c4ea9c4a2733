/*
 * Declares the login ID and password that implementers must expose.
 */
package member

interface Credentials {
    val loginId: String
    val password: String
}
