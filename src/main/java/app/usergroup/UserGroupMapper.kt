package app.usergroup

/** Version text helpers for the content version check. */
object UserGroupMapper {
    fun hasText(text: String): Boolean = text.isNotBlank()

    fun parseNumber(text: String): Int = text.toInt()

    /** Compares number lists element by element; a longer list wins a tie. */
    fun mapVersionCompare(lhs: List<Int>, rhs: List<Int>): Int {
        for (i in 0 until minOf(lhs.size, rhs.size)) {
            if (lhs[i] != rhs[i]) return lhs[i].compareTo(rhs[i])
        }
        return lhs.size.compareTo(rhs.size)
    }

    fun compareSuffix(lhs: String, rhs: String): Int = lhs.compareTo(rhs)
}
