package option

/**
 * Single shared empty instance; both getters always return null.
 */
object None : Option<Nothing>() {
    override fun getValue(): Nothing? = null

    override fun getValueOrNull(): Nothing? = null

    override fun toString(): String {
        return "None"
    }
}
