package util

/** Copies a list into a mutable one (the used access point lists the transaction rewrites). */
object ListConverter {
    fun <T> toMutableList(list: List<T>): MutableList<T> = list.toMutableList()
}
