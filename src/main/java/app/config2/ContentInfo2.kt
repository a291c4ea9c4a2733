/*
 * Exposes a single read-only content string.
 */
package app.config2

interface ContentInfo2 {
    val content: String
}
