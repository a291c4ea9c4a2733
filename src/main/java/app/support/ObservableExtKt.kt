package app.support

import app.location.event.ErrorMapper
import fallback.ObjectStringFinisher

/**
 * Both wrap successes alike and differ only in the handler: ErrorMapper(1) here,
 * ObjectStringFinisher below.
 */
fun <T : Any> qi.u_2<T>.toCachedResult() =
    gj.n_2(gj.l_2(this) { value: T -> SuccessWrapper(value) }, ErrorMapper(1), null)

fun <T : Any> qi.u_2<T>.toMappedResult() =
    gj.n_2(gj.l_2(this) { value: T -> SuccessBoxer(value) }, ObjectStringFinisher(), null)

fun <T : Any> qi.u_2<T>.subscribeOnCompute(): gj.p_2<T> = this.h(rj.a_2.b)
