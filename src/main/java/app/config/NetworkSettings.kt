/*
 * Exposes DNS addresses, a regex flag and an authentication type code.
 */
package app.config

interface NetworkSettings {
    fun getDnsAddress(): List<String>

    fun isRegex(): Boolean

    fun getAuthTypeCd(): Int
}
