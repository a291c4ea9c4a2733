package option

/**
 * Holds a non-null value, so value is always that value.
 */
data class Some<out T : Any>(override val value: T) : Option<T>() {
    override fun toString(): String {
        return "Some($value)"
    }
}
