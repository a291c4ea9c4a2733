/*
 * RxJava helpers: a gate that passes values only while a Boolean stream is true, plus shortcuts
 * for main-thread observation and io or computation subscription.
 */
package app.support

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Nothing passes until both sources have emitted, and when the brake turns true the latest held
 * value is re-emitted: values a and b arriving while it is false, then true, emit b.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.pauseWhen(brake: Observable<Boolean>): Observable<T> =
    Observable.combineLatest(this, brake.distinctUntilChanged(), { latest: T, throttle: Boolean -> Pair(latest, throttle) })
        .filter { pair -> SecondBooleanSelector(pair) }
        .map { FirstOfPairSelector(it) as T }

fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Maybe<T>.observeOnMainThread(): Maybe<T> = this.observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.subscribeOnComputation(): Observable<T> = this.subscribeOn(Schedulers.computation())

fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> = this.subscribeOn(Schedulers.io())
