package app.store

import bj.c_2
import gj.b_2

/**
 * Covariant in T and C, so subtype holders assign to supertype references.
 */
interface StateHolder<out T, out C> {
    fun getItem(index: Int): b_2<out C>
    fun getHistory(): b_2<out List<T>>
    fun reset(): c_2
}
