/*
 * Supplies the system's current Date and local date for Clock.
 */
package app.config

import org.threeten.bp.LocalDate
import java.util.Date

class SystemClock2 : Clock {
    override fun now(): Date = Date()

    override fun getSettings(): LocalDate = LocalDate.now()
}
