/*
 * Holds one user-agent string, which is empty when none is supplied.
 */
package app.local.content

data class LocalUserAgentLog(
    val useragent: String = ""
)
