/*
 * Abstracts the current time and date so callers can substitute them.
 */
package app.config

import org.threeten.bp.LocalDate
import java.util.Date

interface Clock {
    fun now(): Date

    fun getSettings(): LocalDate
}
