/*
 * compareTo calls prepareCompare on this entry and then on the other, and calls onEqualOrder when
 * the result is equal.
 */
package ordering

abstract class ComparableEntry : Comparable<ComparableEntry> {

    override fun compareTo(other: ComparableEntry): Int {
        prepareCompare()
        other.prepareCompare()

        // An enum constant compared with itself gives zero, so equality holds here.
        val result = Severity.ERROR.compareTo(Severity.ERROR)
        if (result == EQUAL) {
            onEqualOrder()
        }
        return result
    }

    abstract fun prepareCompare()
    abstract fun onEqualOrder()

    companion object {
        private const val EQUAL = 0
    }
}
