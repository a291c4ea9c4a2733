/*
 * Boolean function that returns its argument unchanged, with one shared instance in the companion
 * object.
 */
package app.initial

class IdentityBooleanFunction : (Boolean) -> Boolean {
    companion object {
        val instance = IdentityBooleanFunction()
    }

    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
