package logging

import android.util.Log
import timber.log.Timber

/**
 * The program's log front, backed by Timber: lines go to the trees added to [handlers].
 */
object Logger {
    /** The trees that receive the lines (Timber's planted trees). */
    @JvmField
    val handlers = Handlers

    /** Tag for the next line logged on this thread. */
    @JvmField
    val threadTag = ThreadLocal<String>()

    @JvmField
    val explicitTag = threadTag

    @JvmField
    val tree = this

    /** Logs a server's error response. */
    @JvmField
    val errors = Errors

    @JvmStatic
    fun log(priority: Int, message: String, vararg args: Any?) = tagged().log(priority, message, *args)

    @JvmStatic
    fun log(message: String, vararg args: Any?) = log(Log.DEBUG, message, *args)

    @JvmStatic
    fun log(t: Throwable, message: String) = tagged().log(Log.ERROR, t, message)

    fun println(priority: Int, message: String) = log(priority, message)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = log(Log.DEBUG, message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = log(Log.INFO, message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = log(Log.WARN, message, *args)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = log(Log.ERROR, message, *args)

    @JvmStatic
    fun error(t: Throwable, message: String, vararg args: Any?) = tagged().log(Log.ERROR, t, message, *args)

    @JvmStatic
    fun logError(message: String) = error(message)

    private fun tagged(): Timber.Tree {
        val tag = threadTag.get() ?: return Timber.asTree()
        threadTag.remove()
        return Timber.tag(tag)
    }

    object Handlers {
        fun add(tree: Timber.Tree) = Timber.plant(tree)
    }

    object Errors {
        @JvmStatic
        fun log(response: Any) = error("%s", response)
    }
}
