/*
 * Runs a stored lambda and checks its result against a type chosen by an integer mode, for use
 * through apply or through test.
 */
package app.wifi.connect

import com.github.kittinunf.result.Result as ApiResult
import app.connection.AuthResult
import app.connection.WifiAuthPresenter
import app.tracker.data.UpdateChecker
import app.update.ConnectionUpdate
import app.wifi.state.WifiSettingsState
import app.wifi.suggest.SuggestAction
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import com.fenletia.jfw2.service.PasspointService
import option.Option
import qi.q_2
import qi.y_2
import wi.o_2
import wi.p_2

// Wraps a function for use as a mapper or predicate; the mode selects the result type.
class CaseRxAdapter(val mapper: (Any?) -> Any?, val mode: Int) :
        p_2<Any?, Any?>, o_2<Any?> {

    /**
     * The cast only checks the runtime type: the value is returned as the lambda produced it, and
     * a result of another type throws. Generic targets such as Pair<*, *> or List<*> check the
     * outer class only. Modes 9, 17 and 18 share a target, as do 1, 10, 11, 12 and 16, and 19 with
     * 21. Any mode outside 0 to 21 falls to the Boolean branch, so mode 22 with a lambda returning
     * "x" throws.
     */
    override fun apply(t: Any?): Any? = when (this.mode) {
        0 -> mapper(t) as WifiSettingsState.UsedSSIDsLoaded
        1 -> mapper(t) as y_2<*>
        2 -> mapper(t) as ConnectionUpdate.ResultState
        3 -> mapper(t) as Pair<*, *>
        4 -> mapper(t) as UpdateChecker
        5 -> mapper(t) as SuggestAction.Result
        6 -> mapper(t) as Boolean
        7 -> mapper(t) as WifiAuthPresenter.WifiAuthorizationStatusFlag
        8 -> mapper(t) as AuthResult.Redirect
        9 -> mapper(t) as ApiResult<*>
        10 -> {
            // Reads a static member so the owning class is initialised first.
            ApiConnectionAuthCloudApRepository.tag
            mapper(t) as y_2<*>
        }
        11 -> {
            ApiConnectivityRepository.tag
            mapper(t) as y_2<*>
        }
        12 -> mapper(t) as y_2<*>
        13 -> mapper(t) as q_2
        14 -> mapper(t) as Option<*>
        15 -> mapper(t) as List<*>
        16 -> {
            PasspointService.Companion.requestCode
            mapper(t) as y_2<*>
        }
        17 -> mapper(t) as ApiResult<*>
        18 -> mapper(t) as ApiResult<*>
        // A Unit target needs the lambda to return Unit; a null result throws.
        19 -> mapper(t) as Unit
        20 -> mapper(t) as String
        21 -> mapper(t) as Unit
        else -> mapper(t) as Boolean
    }

    /**
     * The mode has no effect here: every branch casts to Boolean, so a null or non-Boolean result
     * throws in any mode.
     */
    override fun test(t: Any?): Boolean = when (this.mode) {
        0 -> mapper(t) as Boolean
        1 -> mapper(t) as Boolean
        else -> mapper(t) as Boolean
    }
}
