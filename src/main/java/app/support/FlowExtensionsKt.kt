package app.support

/**
 * Values pass only while the paired brake value is true; distinctUntilChanged keeps repeated brake
 * values from re-emitting pairs.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> qi.m_2<T>.pauseWhen(brake: qi.m_2<Boolean>): qi.m_2<T> =
    qi.m_2.combineLatest(this, brake.distinctUntilChanged(), { latest: T, throttle: Boolean -> Pair(latest, throttle) })
        .filter { pair -> SecondBooleanSelector(pair) }
        .map { FirstOfPairSelector(it) as T }

fun <T : Any> qi.m_2<T>.observeOnMainThread(): qi.m_2<T> = this.observeOn(si.a_2.a())

fun <T : Any> qi.m_2<T>.subscribeOnIo(): qi.m_2<T> = this.subscribeOn(rj.a_2.a)

fun <T : Any> qi.m_2<T>.subscribeOnCompute(): qi.m_2<T> = this.subscribeOn(rj.a_2.b)
