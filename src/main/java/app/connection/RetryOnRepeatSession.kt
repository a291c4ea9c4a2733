package app.connection

import com.fenletia.jfw2.api.error.APIResponseType
import qi.m_2
import qi.u_2
import java.util.concurrent.TimeUnit

class RetryOnRepeatSession(private val client: WifiAuthPresenter) : (Pair<Triple<APIResponseType, String, String>, Int>) -> u_2<*> {

    override fun invoke(p1: Pair<Triple<APIResponseType, String, String>, Int>): u_2<*> {
        val (errorType, sessionId, endpoint) = p1.first
        // Only HIKARI_ST_REPEAT starts polling every p1.second seconds; any other type is passed
        // straight on, paired with endpoint.
        return if (errorType == APIResponseType.HIKARI_ST_REPEAT) {
            // 指定秒ごとにセッション状態を問い合わせ、REPEAT以外になるまで待つ
            val result = m_2.interval(p1.second.toLong(), TimeUnit.SECONDS)
                .flatMapSingle(
                    IntervalTimerMapper(
                        client.sessionRepository.fetchSessionStatus(
                            sessionId
                        )
                    )
                )
                .filter(RepeatFilter)
                .firstOrError()
                .map(ErrorResultMapper(endpoint))
            // Emits the first non-REPEAT status, paired with the endpoint from the input triple.
            result
        } else {
            return u_2.d(Pair(errorType, endpoint))
        }
    }
}
