/*
 * Adapts a plain function to a LiveData Observer. Both branches of the when call callback, so kind
 * never changes what happens to a value.
 */
package jp.valnerio.manager

import androidx.lifecycle.Observer

class LiveDataCallbackObserver<T>(
    private val callback: (T) -> Unit,
    private val kind: Int
) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
