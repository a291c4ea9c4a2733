package app.login

import com.fenletia.jfw2.api.error.APIResponseType
import appcore.LambdaFunctionAdapter
import gj.l_2
import qi.u_2

internal class StatusPollFlow(private val session: ConnectionRepository) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val statusTriple = p1 as Triple<APIResponseType, String, String>
        // Only a successful start is polled; any other status is passed on as the unchanged
        // triple.
        if (statusTriple.first == APIResponseType.HIKARI_ST_SUCCESS) {
            // A non-null override takes precedence over the session's poll URL.
            val pollUrl = if (session.userSettings.pollUrlOverride() == null) session.pollUrl else session.userSettings.pollUrlOverride()!!
            val authParam = statusTriple.second
            return l_2(session.hikariApi.pollStart(pollUrl, authParam), LambdaFunctionAdapter(PollStatusMapper(statusTriple), 15))
        } else {
            return u_2.d(statusTriple)
        }
    }
}
