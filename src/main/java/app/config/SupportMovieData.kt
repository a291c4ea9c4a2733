/*
 * Decides from two "yyyy/MM/dd HH:mm:ss" strings whether support movies have started or are within
 * their period, parsing them in the default locale on every call.
 */
package app.config

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class SupportMovieData(
    val startDateString: String,
    val endDateString: String
) {
    /**
     * A null time is never after the start, and an empty start string counts as already started.
     */
    fun isAfterStart(now: Date?): Boolean {
        if (now == null) return false
        val supportMovieStartDate = startDateString
        return if (supportMovieStartDate.isEmpty()) {
            true
        } else {
            val start = SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.getDefault()
            ).parse(supportMovieStartDate)
            // The comparison is inclusive, so a time equal to the start counts as after it.
            now >= start
        }
    }

    /** The SSID cell's name for isWithinPeriod: a support movie can be chosen within its period. */
    fun canSelectMovie(): Boolean = isWithinPeriod()

    /**
     * Unlike isAfterStart, an empty start string means there is no period, so the result is false.
     * An empty end string leaves the period open once the start has passed.
     */
    fun isWithinPeriod(): Boolean {
        val supportMovieStartDate = startDateString
        if (supportMovieStartDate.isEmpty()) return false
        val start = SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss",
            Locale.getDefault()
        ).parse(supportMovieStartDate)
        val now = Date()
        // Both bounds are inclusive, and they are checked against the device's current time rather
        // than a passed-in one.
        if (now < start) return false
        val supportMovieEndDate = endDateString
        return if (supportMovieEndDate.isEmpty()) {
            true
        } else {
            val end = SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.getDefault()
            ).parse(supportMovieEndDate)
            now <= end
        }
    }
}
