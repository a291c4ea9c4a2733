/*
 * Identity function for Boolean, returning the value it is given.
 */
package app.top.wifi

object BooleanIdentityMapper : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean {
        return it
    }
}
