/*
 * Decides whether the throughput cool-down has passed since a stored timestamp string. An empty
 * string yields NoError; otherwise the time is parsed, the configured cool-time hours are added,
 * and the result is compared with now.
 */
package throughput

import errors.ThroughputError as ErrorCode
import com.fenletia.jfw2.model.UserSettings
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object CoolTimeCheck : (String) -> ErrorCode {

    override fun invoke(lastAccessedDateTime: String): ErrorCode = when {

        0 < lastAccessedDateTime.length -> {
            val pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
            // A string that does not match the pattern throws DateTimeParseException to the
            // caller.
            val lastDateTime = LocalDateTime.parse(lastAccessedDateTime, pattern)
            val coolTimeHours = UserSettings.throughputCoolTime.toLong()
            val availableDateTime = lastDateTime.plusHours(coolTimeHours)
            // クールタイム経過判定
            when {
                // Example: a last access at 10:00 with a 3-hour cool time passes only after 13:00.
                // Exactly 13:00 still gives the not-elapsed error, because isAfter is strict.
                LocalDateTime.now().isAfter(availableDateTime) -> ErrorCode.NoError
                else -> ErrorCode.NotElapsedThroughputCoolTimeError
            }
        }

        else -> ErrorCode.NoError
    }

}
