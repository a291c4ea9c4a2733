package throughput

import errors.ErrorCode
import com.fenletia.jfw2.model.UserSettings
import pp.g_2
import rp.b_2

object CoolTimeCheck : (String) -> ErrorCode {

    override fun invoke(lastAccessedDateTime: String): ErrorCode = when {

        // An empty string counts as no earlier access, so the check passes.
        0 < lastAccessedDateTime.length -> {
            // The input is expected in this form, with six fractional-second digits.
            val pattern = b_2.b("yyyy-MM-dd HH:mm:ss.SSSSSS")
            val lastDateTime = pattern.c(lastAccessedDateTime, g_2.e)
            val coolTimeHours = UserSettings.throughputCoolTime.toLong()
            val availableDateTime = lastDateTime.K(lastDateTime.a, 0, coolTimeHours, 0, 0)
            // クールタイム経過判定
            when {
                // Any other outcome returns NotElapsedThroughputCoolTimeError.
                g_2.y().w(availableDateTime) -> ErrorCode.NoError
                else -> ErrorCode.NotElapsedThroughputCoolTimeError
            }
        }

        else -> ErrorCode.NoError
    }

}
