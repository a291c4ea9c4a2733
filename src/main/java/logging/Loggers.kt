package logging

/**
 * Access to the shared Logger.
 */
object Loggers {
    val shared: Logger
        get() = Logger
}
