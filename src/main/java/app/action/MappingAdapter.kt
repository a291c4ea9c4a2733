/*
 * Adapts a Kotlin lambda to RxJava's Function and Predicate, so one instance can serve map or
 * filter. apply runs the mapper once and casts the result to the type listed for caseIndex. A
 * mismatch throws ClassCastException, which map reports as onError. test casts to Boolean in every
 * branch, so caseIndex does not change its result. Indexes 18 and above, and negative ones, take
 * the else branch.
 */
package app.action

import com.github.kittinunf.result.Result as ApiResult
import io.reactivex.CompletableSource
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import app.history.ConnectionHistoryResult
import app.location.event.FirebaseAuthorizationEvent as AuthorizationEvent
import option.Option

internal class MappingAdapter(private val mapper: (Any) -> Any, private val caseIndex: Int) : Function<Any, Any>, Predicate<Any> {

    /**
     * Example: with caseIndex 0, as ConnectionStatusPresenter uses it, a mapper returning a
     * BooleanAction passes through unchanged, while one returning a String throws.
     */
    override fun apply(t: Any): Any = when(caseIndex) {
        0 -> mapper(t) as FluxActionAbstract.BooleanAction
        1 -> mapper(t) as ConnectionHistoryResult.SuccessResult
        2 -> mapper(t) as Triple<*, *, *>
        3 -> mapper(t) as Boolean
        4 -> mapper(t) as CompletableSource
        5 -> mapper(t) as SingleSource<*>
        6 -> mapper(t) as SingleSource<*>
        7 -> mapper(t) as CompletableSource
        8 -> mapper(t) as Triple<*, *, *>
        9 -> mapper(t) as Triple<*, *, *>
        10 -> mapper(t) as AuthorizationEvent
        11 -> mapper(t) as Pair<*, *>
        12 -> mapper(t) as String
        13 -> mapper(t) as Pair<*, *>
        14 -> mapper(t) as ApiResult<*, *>
        15 -> mapper(t) as ApiResult<*, *>
        16 -> mapper(t) as Int
        17 -> mapper(t) as Option<*>
        else -> mapper(t) as Boolean
    }

    override fun test(t: Any): Boolean = when(caseIndex) {
        0 -> mapper(t) as Boolean
        1 -> mapper(t) as Boolean
        2 -> mapper(t) as Boolean
        else -> mapper(t) as Boolean
    }

}
