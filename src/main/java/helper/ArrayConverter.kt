package helper

/** Turns an array into a read-only list (the used access point record's first entry). */
object ArrayConverter {
    fun <T> toList(array: Array<T>): List<T> = array.toList()
}
