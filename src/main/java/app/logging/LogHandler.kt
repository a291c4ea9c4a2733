package app.logging

import timber.log.Timber

/**
 * The handler the Application adds to the Logger: writes each line to Logcat.
 */
class LogHandler : Timber.DebugTree()
