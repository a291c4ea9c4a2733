package option

/**
 * null許容の抽象型を表現するためのAlgebraic data type
 */
sealed class Option<out T : Any> {
    /**
     * 値が入っていれば取得する。入っていなければnull
     */
    abstract fun getValue() : T?

    /**
     * 値が入っていれば取得する。　入っていなければnull
     */
    abstract fun getValueOrNull(): T?
}
