package option

/**
 * Holds a non-null value, so both getters always return that value.
 */
data class Some<out T : Any>(val value: T) : Option<T>() {
    override fun getValue(): T {
        return value
    }

    override fun getValueOrNull(): T? {
        return value
    }

    override fun toString(): String {
        return "Some($value)"
    }
}
