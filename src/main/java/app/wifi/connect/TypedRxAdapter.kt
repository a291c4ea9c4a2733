/*
 * Adapts a stored lambda to RxJava's Function and Predicate, checking each result against a type
 * chosen by an integer mode; apply checks per mode and test always casts to Boolean.
 */
package app.wifi.connect

import app.action.FluxActionBase
import app.connection.WifiAuthPresenter
import app.location.event.AuthorizationEvent
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import option.Option
import io.reactivex.SingleSource
import throughput.ThroughputResult
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function

// Wraps a function for use as a mapper or predicate; the mode selects the result type.
class TypedRxAdapter(val mapper: (Any?) -> Any?, val mode: Int) :
    Function<Any?, Any?>, Predicate<Any?> {

    /**
     * The value passes through unchanged; only its runtime type is checked, and for Pair, Triple,
     * List, Set or SingleSource only the outer class. Mode 18 alone accepts null; every other
     * branch throws on null and on a wrong type. Modes 1, 2, 4, 5 and 9 share SingleSource, and
     * any mode outside 0 to 20 expects a Pair.
     */
    override fun apply(t: Any): Any? = when (this.mode) {
        0 -> mapper(t) as FluxActionBase.BooleanAction
        1 -> mapper(t) as SingleSource<*>
        2 -> mapper(t) as SingleSource<*>
        3 -> mapper(t) as Pair<*, *>
        4 -> mapper(t) as SingleSource<*>
        5 -> mapper(t) as SingleSource<*>
        6 -> mapper(t) as Option<*>
        7 -> mapper(t) as WifiAuthPresenter.WifiAuthorizationStatusFlag
        8 -> mapper(t) as AuthorizationEvent
        9 -> {
            // Reads a static member so the owning class is initialised first.
            ApiConnectionAuthCloudApRepository.tag
            mapper(t) as SingleSource<*>
        }
        10 -> mapper(t) as Triple<*, *, *>
        11 -> {
            ApiConnectivityRepository.tag
            mapper(t) as ApiConnectivityRepository.AdError
        }
        12 -> {
            // Referencing the companion loads the throughput repository class, like the
            // initialisation step in mode 9.
            SystemServiceThroughputRepository.Companion
            mapper(t) as ThroughputResult
        }
        13 -> mapper(t) as String
        14 -> mapper(t) as Pair<*, *>
        15 -> mapper(t) as List<*>
        16 -> mapper(t) as Pair<*, *>
        17 -> mapper(t) as Triple<*, *, *>
        18 -> mapper(t) as Int?
        19 -> mapper(t) as Set<*>
        20 -> mapper(t) as Unit
        else -> {
            mapper(t) as Pair<*, *>
        }
    }

    /**
     * Every branch is the same Boolean cast, so the mode has no effect here.
     */
    override fun test(t: Any): Boolean = when (this.mode) {
        0 -> mapper(t) as Boolean
        1 -> {
            mapper(t) as Boolean
        }
        else -> mapper(t) as Boolean
    }
}
