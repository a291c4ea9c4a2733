/*
 * Holds the resolved identifier, its URL (empty when unknown), and an optional URL to probe next.
 */
package app.connectivity.endpoint

import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID

data class EndpointResult(
    val authIdentifier: EndpointAuthIdentifierID,
    val endpointUrl: String = "",
    val retryURL: String? = null
)
