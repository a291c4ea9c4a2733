/*
 * Resolves a response type, session id and endpoint, plus a polling interval in seconds, into the
 * final response type paired with the endpoint. Any type other than HIKARI_ST_REPEAT returns
 * immediately without contacting the session repository.
 */
package app.connection

import com.fenletia.jfw2.api.error.APIResponseType
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class RetryOnRepeatSession(private val client: WifiAuthPresenter) : (Pair<Triple<APIResponseType, String, String>, Int>) -> Single<Pair<APIResponseType, String>> {

    override fun invoke(p1: Pair<Triple<APIResponseType, String, String>, Int>): Single<Pair<APIResponseType, String>> {
        val (errorType, sessionId, endpoint) = p1.first
        return if (errorType == APIResponseType.HIKARI_ST_REPEAT) {
            // 指定秒ごとにセッション状態を問い合わせ、REPEAT以外になるまで待つ
            val result = Observable.interval(p1.second.toLong(), TimeUnit.SECONDS)
                .flatMapSingle(
                    IntervalTimerMapper(
                        client.sessionRepository.fetchSessionStatus(
                            sessionId
                        )
                    )::invoke
                )
                .filter(RepeatFilter::invoke)
                .firstOrError()
                .map(ErrorResultMapper(endpoint)::invoke)
            result
        } else {
            return Single.just(Pair(errorType, endpoint))
        }
    }
}
