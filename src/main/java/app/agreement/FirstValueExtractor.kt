/*
 * Returns the Boolean from a Boolean-String pair and drops the string.
 */
package app.agreement

object FirstValueExtractor : (Pair<Boolean, String>) -> Boolean {
    override fun invoke(t: Pair<Boolean, String>): Boolean {
        return t.first
    }
}
