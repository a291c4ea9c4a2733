/*
 * Holds small stateless function objects of one to three arguments that return a constant or their
 * argument.
 */
package functions

object RegistrationFunctions {

    class NullFunction : Function1<Unit?, Unit?> {
        override operator fun invoke(p1: Unit?) = null
        /**
         * Each class keeps one shared instance in its companion, so callers can reuse it.
         */
        companion object { val instance = NullFunction() }
    }

    object ConstantTrueFunction : Function1<Any?, Any?>
    {
        /**
         * Returns true for every input, null included, typed as Any?.
         */
        override operator fun invoke(p1: Any?) = true
    }

    class UnitFunction : Function1<Unit, Unit>
    {
        override operator fun invoke(p1: Unit) = Unit
        companion object { val instance = UnitFunction() }
    }

    class UnitFunction2 : (Unit, Unit) -> Unit
    {
        override operator fun invoke(p1: Unit, p2: Unit) = Unit
        companion object { val instance = UnitFunction2() }
    }

    object UnitFunction3 : Function3<Any?, Any?, Any?, Any?>
    {
        /**
         * Ignores all three arguments and returns Unit.
         */
        override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) = Unit
    }

    class IdentityFunction : Function1<Unit, Unit>
    {
        /**
         * Unit has a single value, so this returns the same result as UnitFunction.
         */
        override operator fun invoke(p1: Unit) = p1
        companion object { val instance = IdentityFunction() }
    }

}
