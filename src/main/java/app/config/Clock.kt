package app.config

import pp.f_2
import java.util.Date

/**
 * Gives the current time and settings through an interface, so callers can substitute fixed
 * values.
 */
interface Clock {
    fun now(): Date

    fun getSettings(): f_2
}
