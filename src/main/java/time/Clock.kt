package time

/** The SDK's clock. */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
