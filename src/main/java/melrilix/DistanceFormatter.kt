/*
 * Formats a distance in metres: up to and including 1000 gives whole metres, and above that
 * kilometres with one truncated decimal.
 */
package melrilix

object DistanceFormatter : (Int) -> String {

    override fun invoke(it: Int) = when {

        1000 < it -> {
            val over = it % 1000
            val oneDecimal = over / 100;
            // Example: 1234 gives 1.2km and 2000 gives 2.0km. 1050 has a remainder of 50 but a
            // first decimal of 0, so the decimal is forced to 1, giving 1.1km.
            val decimal = when {
                over != 0 && oneDecimal == 0 -> 1
                over == 0 || oneDecimal == 0 -> 0
                else -> oneDecimal
            }
            "${it / 1000}.${decimal}km"
        }

        else -> "${it}m"
    }

}
