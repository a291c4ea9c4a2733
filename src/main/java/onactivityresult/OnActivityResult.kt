package onactivityresult

/**
 * Marks the method that handles the activity result of [requestCode]; the target's generated
 * `$$OnActivityResult` class calls it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class OnActivityResult(val requestCode: Int)
