/*
 * Pairs each response type with the endpoint string fixed at construction, used once polling ends.
 */
package app.connection

import com.fenletia.jfw2.api.error.APIResponseType

class ErrorResultMapper(private val endpoint: String) : (APIResponseType) -> Pair<APIResponseType, String> {
    override fun invoke(p1: APIResponseType): Pair<APIResponseType, String> {
        return Pair(p1, endpoint)
    }
}
