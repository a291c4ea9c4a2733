package option

/**
 * Single shared empty instance; value is always null.
 */
object None : Option<Nothing>() {
    override val value: Nothing? = null

    override fun toString(): String {
        return "None"
    }
}
