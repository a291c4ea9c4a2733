/*
 * Chooses the next step after connection start. A HIKARI_ST_SUCCESS status triggers a poll request
 * whose result PollStatusMapper maps, and any other status passes through unchanged as a Single.
 */
package app.login

import com.fenletia.jfw2.api.error.APIResponseType
import appcore.LambdaFunctionAdapter
import io.reactivex.Single

internal class StatusPollFlow(private val session: ConnectionRepository) : (Any?) -> Single<*> {
    override fun invoke(p1: Any?): Single<*> {
        val statusTriple = p1 as Triple<APIResponseType, String, String>
        if (statusTriple.first == APIResponseType.HIKARI_ST_SUCCESS) {
            // A user-set poll URL takes precedence over the session default.
            val pollUrl = session.userSettings.hikariSTPollJsonUrl ?: session.stPollUrl
            val authParam = statusTriple.second
            return session.hikariApi.pollConnectionStatus(pollUrl, authParam).map(LambdaFunctionAdapter(PollStatusMapper(statusTriple), 15))
        } else {
            return Single.just(statusTriple)
        }
    }
}
