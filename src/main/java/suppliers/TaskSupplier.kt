package suppliers

/** Supplies a value when asked (OwnerBridge supplies the last-location task). */
interface TaskSupplier<T> {
    fun get(): T
}
