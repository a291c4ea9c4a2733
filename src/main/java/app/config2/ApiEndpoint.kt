/*
 * Pairs a numeric endpoint id with an endpoint string, both read-only.
 */
package app.config2

interface ApiEndpoint {
    val endpointId: Int
    val endpoint: String
}
