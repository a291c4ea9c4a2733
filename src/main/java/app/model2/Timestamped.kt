package app.model2

/**
 * The time (epoch milliseconds) at which an authorization step finished.
 */
data class Timestamped(val time: Long)
