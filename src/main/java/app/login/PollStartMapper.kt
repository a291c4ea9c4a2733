/*
 * ConnectionRepository.fetchPage uses this to check a poll-start reply, and the owner is read only
 * for its endpoint when an error is built.
 */
package app.login

import com.fenletia.jfw2.api.connection.HikariSTConnectionResponseEnvelope
import com.fenletia.jfw2.api.connection.HikariSTPollStartResponse
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType

/**
 * ポーリング開始レスポンスのResultをAPIResponseTypeに変換
 * エラーの場合は例外を飛ばす
 */
class PollStartMapper(val owner: ConnectionRepository) : (HikariSTConnectionResponseEnvelope<HikariSTPollStartResponse>) -> APIResponseType {
    override fun invoke(response: HikariSTConnectionResponseEnvelope<HikariSTPollStartResponse>): APIResponseType {
        // A reply with no result throws an IllegalStateException with no message, not an
        // APIErrorException.
        val rsp = response.result ?: throw IllegalStateException()
        val status = APIResponseType.typeOf(rsp.code)
        if (status.isError) {
            // The error code is passed in as a string, with an empty message.
            throw APIErrorException(status.errorCode.toString(), "", null, null, owner.endpoint.copy())
        }

        return status
    }
}
