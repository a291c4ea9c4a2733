/*
 * Models an optional value as Some or None. Each accessor below returns value as declared, so the
 * aliases differ only in name. toOptional builds an Option from a nullable, and filterSome and
 * filterNone split an Observable of Options.
 */
package option

import io.reactivex.Observable

/**
 * null許容の抽象型を表現するためのAlgebraic data type
 */
sealed class Option<out T> {
    /**
     * 値が入っていれば取得する。入っていなければnull
     */
    abstract val value: T?

    /**
     * 値が入っていれば取得する。　入っていなければnull
     */
    val valueOrNull: T?
        get() = value

    fun toNullable(): T? = value

    fun valueOrNull(): T? = value

    fun orNull(): T? = value

    fun getOrNull(): T? = value

    /**
     * Lets callers destructure, as in val (v) = option.
     */
    open operator fun component1(): T? = value
}

/** [Option.valueOrNull] in the call form the Application uses. */
fun <T : Any> Option<T>.getValueOrNull(): T? = valueOrNull

fun <T : Any> T?.toOptional(): Option<T> = if (this == null) None else Some(this)

fun <T : Any> Observable<out Option<T>>.filterSome(): Observable<T> = filter { it is Some }.map { (it as Some).value }

fun <T : Any> Observable<out Option<T>>.filterNone(): Observable<Unit> = filter { it is None }.map { Unit }
