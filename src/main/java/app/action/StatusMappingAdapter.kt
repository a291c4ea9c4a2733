/*
 * Wraps a lambda as an RxJava Function that runs the mapper once per value and casts the result to
 * the type chosen by caseIndex. The value passes through unchanged when the cast succeeds. A
 * mismatch throws ClassCastException, which a map operator delivers as onError.
 * ConnectionStatusPresenter.clearList uses index 0, so its mapper must produce a BooleanAction.
 */
package app.action

import com.github.kittinunf.result.Result as ApiResult
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import app.mapdata.AccessPointState
import option.Option
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import app.signup.SignUpAction
import app.wifi.spot.AreaQuery

internal class StatusMappingAdapter(private val mapper: (Any) -> Any, private val caseIndex: Int) : Function<Any, Any> {

    /**
     * Indexes 21 and above, and negative ones, all expect AreaQuery. Several indexes repeat a
     * type, for example 7 to 9 all expect SingleSource.
     */
    override fun apply(t: Any): Any = when(caseIndex) {
        0 -> mapper(t) as FluxActionAbstract.BooleanAction
        1 -> mapper(t) as SingleSource<*>
        2 -> mapper(t) as SingleSource<*>
        3 -> mapper(t) as Pair<*, *>
        4 -> mapper(t) as AccessPointState.ToggleState
        5 -> mapper(t) as AccessPointFetchResult
        6 -> mapper(t) as SignUpAction.ResultAction
        7 -> mapper(t) as SingleSource<*>
        8 -> mapper(t) as SingleSource<*>
        9 -> mapper(t) as SingleSource<*>
        10 -> mapper(t) as Triple<*, *, *>
        11 -> mapper(t) as Triple<*, *, *>
        12 -> mapper(t) as Option<*>
        // DEFAULT_VALUE is only read inside let; the result is the mapper output cast to Pair.
        13 -> ApiConnectionAuthCloudApRepository.DEFAULT_VALUE.let { mapper(t) as Pair<*, *>}
        // The companion is only referenced. The result is the mapper's output cast to SingleSource, as
        // in index 7.
        14 -> SystemServiceThroughputRepository.Companion.let { mapper(t) as SingleSource<*>}
        15 -> mapper(t) as Triple<*, *, *>
        16 -> mapper(t) as ApiResult<*, *>
        17 -> mapper(t) as Boolean
        18 -> mapper(t) as Boolean
        19 -> mapper(t) as Option<*>
        // Example: caseIndex 20 accepts only a MemberStatusType, while 21 or -1 would demand an
        // AreaQuery from the same mapper.
        20 -> mapper(t) as MemberStatusType
        else -> mapper(t) as AreaQuery
    }

}
