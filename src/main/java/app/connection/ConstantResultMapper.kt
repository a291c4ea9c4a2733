package app.connection

import qi.b_2

/**
 * Ignores its input and always returns the result given at construction.
 */
class ConstantResultMapper(private val result: b_2) : (Unit) -> b_2 {
    override fun invoke(p1: Unit): b_2 {
        return result
    }
}
