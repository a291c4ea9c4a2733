package app.result

import com.github.kittinunf.result.Result
import io.reactivex.Observable
import io.reactivex.Single

/** The app's result type is kittinunf Result: Success(value) or Failure(error). */
typealias ApiResult<V, E> = Result<V, E>

fun <T : Any> Observable<T>.toResult(): Observable<Result<T, Exception>> =
    map<Result<T, Exception>> { Result.success(it) }.onErrorReturn { Result.error(it as Exception) }

fun <T : Any> Single<T>.toResult(): Single<Result<T, Exception>> =
    map<Result<T, Exception>> { Result.success(it) }.onErrorReturn { Result.error(it as Exception) }
