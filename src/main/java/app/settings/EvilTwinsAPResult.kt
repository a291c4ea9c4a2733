package app.settings

import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID

/**
 * authIdentifierId may be null; dnsIpAddresses may be empty.
 */
data class EvilTwinsAPResult(
    val isLegitimateval: Boolean,
    val dnsIpAddresses: List<String>,
    val authIdentifierId: EndpointAuthIdentifierID?
)

/** The Wi-Fi engine's name for the evil-twin check result. */
typealias EvilTwinApResult = EvilTwinsAPResult
