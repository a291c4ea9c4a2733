/*
 * Holds an authentication reply: a status string and a redirect page.
 */
package app.config

data class DLinkAuthentication(
    val status: String,
    val redirect_page: String
)
