package rx

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Runs the repository call on the io scheduler and delivers its result on the main thread. */
fun <T> applySchedulers(single: Single<T>): Single<T> = single.withSingleSchedulers()

/** Runs the repository call and delivers its result on background threads. */
fun <T> applyBackgroundSchedulers(single: Single<T>): Single<T> =
    single.subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
