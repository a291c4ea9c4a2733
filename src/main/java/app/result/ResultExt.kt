package app.result

import com.github.kittinunf.result.Result
import io.reactivex.Observable
import io.reactivex.Single

/** Each value becomes Result.Success and an error ends the stream with one Result.Failure. */
fun <T : Any> Observable<T>.toResult(): Observable<Result<T, Exception>> =
    map<Result<T, Exception>> { Result.success(it) }.onErrorReturn { Result.error(it as Exception) }

fun <T : Any> Single<T>.toResult(): Single<Result<T, Exception>> =
    map<Result<T, Exception>> { Result.success(it) }.onErrorReturn { Result.error(it as Exception) }
