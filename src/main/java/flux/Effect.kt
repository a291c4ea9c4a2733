/*
 * A single side effect that a caller triggers through execute.
 */
package flux

interface Effect {
    fun execute()
}
