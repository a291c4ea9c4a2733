package yk

import xk.g_2

/**
 * The casts assume every subclass is also a d_2; any other subclass throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
abstract class a_2<E : Map.Entry<K, V>, K, V> : g_2<E>() {

    final override fun contains(element: E): Boolean {
        return (this as d_2<K, V>).a.e(element)
    }

    final override fun remove(element: E): Boolean {
        val backing = (this as d_2<K, V>).a
        backing.b()
        // the entry is removed only when its key maps to an equal value
        val index = backing.g(element.key)
        if (index >= 0 && backing.b!![index] == element.value) {
            backing.j(index)
            return true
        }
        return false
    }
}
