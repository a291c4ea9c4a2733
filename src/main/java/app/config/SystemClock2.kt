package app.config

import pp.f_2
import java.util.Date

class SystemClock2 : Clock {
    /**
     * Builds a new Date on every call, giving the wall-clock time.
     */
    override fun now(): Date = Date()

    override fun getSettings(): f_2 = f_2.J()
}
