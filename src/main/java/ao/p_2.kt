package ao

/**
 * A failed outcome stored in place of a value (the coroutine library keeps its own such class internal, so the
 * merged FieldArithmetic.unwrapValue, its only user, names this one); [a] is the cause.
 */
open class p_2(@JvmField val a: Throwable)
