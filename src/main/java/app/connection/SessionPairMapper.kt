/*
 * Pairs each session with the endpoint fixed at construction, so later steps receive both values
 * together.
 */
package app.connection

import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import com.fenletia.jfw2.repository.authhistory.CloudAPSessionJson

class SessionPairMapper(private val endpoint: CloudAPEndpointJson) : (CloudAPSessionJson) -> Pair<CloudAPSessionJson, CloudAPEndpointJson> {
    override fun invoke(session: CloudAPSessionJson): Pair<CloudAPSessionJson, CloudAPEndpointJson> {
        return Pair(session, endpoint)
    }
}
