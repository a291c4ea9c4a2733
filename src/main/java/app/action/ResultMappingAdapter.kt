/*
 * Wraps a lambda as an RxJava Function whose output is checked against a type chosen by caseIndex.
 * Each apply runs the mapper once and casts the result, so a wrong type throws ClassCastException.
 * Inside a map operator, RxJava delivers that exception as onError. The mapper's value is returned
 * unchanged when the cast succeeds, so the adapter filters nothing.
 */
package app.action

import com.github.kittinunf.result.Result as ApiResult
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import app.connection.AuthResult
import app.command.CommandResult
import app.common.CommonAction
import app.config2.AppSettings
import app.location.event.FirebaseAuthorizationEvent as AuthorizationEvent
import app.mapdata.AccessPointState
import app.push.UpdateAction
import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.analytics.FirebaseRegistMemberEvent
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import passpoint2.PasspointResult

internal class ResultMappingAdapter(private val mapper: (Any) -> Any, private val caseIndex: Int) : Function<Any, Any> {

    /**
     * Some types repeat. Indexes 15, 19 and above all expect ApiResult. Indexes 3 and 14 expect
     * Pair. Negative indexes also take the else branch.
     */
    override fun apply(t: Any): Any = when(caseIndex) {
        0 -> mapper(t) as ConnectionAction.FlagAction
        1 -> mapper(t) as AppSettings
        2 -> mapper(t) as CommonAction.DefaultAction
        3 -> mapper(t) as Pair<*, *>
        4 -> mapper(t) as AccessPointState.ListState
        5 -> mapper(t) as PasspointResult
        6 -> mapper(t) as UpdateAction.ResultLoaded
        7 -> mapper(t) as SingleSource<*>
        8 -> mapper(t) as CompletableSource
        9 -> mapper(t) as AuthResult.ConnectionResult
        10 -> mapper(t) as AuthorizationEvent
        11 -> mapper(t) as FirebaseRegistMemberEvent
        // DEFAULT_VALUE is only read inside let; the branch returns the mapper output cast to
        // APIResponseType.
        12 -> ApiConnectionAuthCloudApRepository.DEFAULT_VALUE.let { mapper(t) as APIResponseType}
        // The companion reference has no effect on the result, which is the mapper output cast to
        // CommandResult.
        13 -> SystemServiceThroughputRepository.Companion.let { mapper(t) as CommandResult}
        14 -> mapper(t) as Pair<*, *>
        15 -> mapper(t) as ApiResult<*, *>
        16 -> mapper(t) as String
        17 -> mapper(t) as Boolean
        18 -> mapper(t) as ManagedSsidInfo
        else -> mapper(t) as ApiResult<*, *>
    }

}
