package app.location.event

import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID

/** The authorization analytics event under the name the stream adapters cast to. */
typealias AuthorizationEvent = FirebaseAuthorizationEvent

/**
 * The authorization event under the slot names the connection pipeline (app.connection) builds it by: the connection
 * type slot holds the member's app id, the router id the URL that failed, the device classification the map version.
 */
fun AuthorizationEvent(
    appShouldBeInForeground: Boolean?, isScreenOn: Boolean?, wifiConnectionType: String, latitude: Double?,
    longitude: Double?, ssidOfConnectedAccessPoint: String, hexadecimalBssidNumberOfPrimaryAp: String,
    ipAddressIssuedByPrimaryAp: String, signalStrength: Int?, responseCodeOfSslPlugin: String?,
    primaryDnsAddressIssuedByPrimaryAp: String?, secondaryDnsAddressIssuedByPrimaryAp: String?, linkMaxSpeed: Int?,
    bandwidth: Int?, routerId: String?, routerConnectionState: Int?, presentityApVersionCode: String?,
    presentityComponentPartsIds: EndpointAuthIdentifierID?, deviceClassificationDetailCode: String?
) = FirebaseAuthorizationEvent(
    wifiConnectionType, latitude, longitude, ssidOfConnectedAccessPoint, hexadecimalBssidNumberOfPrimaryAp,
    ipAddressIssuedByPrimaryAp, signalStrength, responseCodeOfSslPlugin, primaryDnsAddressIssuedByPrimaryAp,
    secondaryDnsAddressIssuedByPrimaryAp, linkMaxSpeed, bandwidth, appShouldBeInForeground, isScreenOn, routerId?.ifEmpty { null },
    wifiStandard = routerConnectionState, contVer = presentityApVersionCode, authMethodType = presentityComponentPartsIds,
    mapVer = deviceClassificationDetailCode
)
