package onactivityresult.internal

import android.content.Intent

/**
 * The generated dispatcher of one target class: hands a result to the target's handler of its
 * request code and answers whether it had one.
 */
interface IOnActivityResult<T> {
    fun onResult(target: T, requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
