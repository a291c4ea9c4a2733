package onactivityresult

import android.content.Intent
import onactivityresult.internal.IOnActivityResult

/**
 * Delivers an activity result to the `$$OnActivityResult` dispatcher generated for the target's
 * class (or the nearest superclass that has one).
 */
object ActivityResult {
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) = Result(requestCode, resultCode, data)

    class Result(private val requestCode: Int, private val resultCode: Int, private val data: Intent?) {
        /** Answers false when the target has no dispatcher or no handler of the request code. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> into(target: T): Boolean {
            var type: Class<*>? = target.javaClass
            while (type != null) {
                val dispatcher = try {
                    Class.forName(type.name + "\$\$OnActivityResult").getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    null
                }
                if (dispatcher != null) {
                    return (dispatcher as IOnActivityResult<T>).onResult(target, requestCode, resultCode, data)
                }
                type = type.superclass
            }
            return false
        }
    }
}
