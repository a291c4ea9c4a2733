/*
 * Turns the zipped location, app settings and extra text into one AuthorizationEvent, merging them
 * with the connection details fixed at construction. Most fields are copied straight across,
 * nullable sources give null fields, and DNS addresses are filled in only for the evil-twin case.
 */
package app.connection

import android.location.Location
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import app.config2.AppSettings
import app.config.DeviceInfo
import app.location.event.AuthorizationEvent
import wifiservice.WifiConnectionGateway.CurrentConnectionStatus
import wifi.ConnectedSsid
import option.Option

class ConnectionEventBuilder(
    private val evilTwinCheck: Boolean,
    private val expectedError: String,
    private val dnsServers: List<String>,
    private val networkInfo: DeviceInfo?,
    private val connectionType: String,
    private val settings: ConnectedSsid,
    private val throughput: CurrentConnectionStatus?,
    private val sessionId: String,
    private val authId: EndpointAuthIdentifierID
) : Function1<Triple<Option<Location>, AppSettings?, String>, AuthorizationEvent> {

    override fun invoke(triple: Triple<Option<Location>, AppSettings?, String>): AuthorizationEvent {
        val location = triple.first
        val config = triple.second
        val extra = triple.third

        var primaryDns: String? = null
        var secondaryDns: String? = null

        // DNS addresses are reported only when the evil-twin flag is set or expectedError equals
        // the evil-twin code; otherwise both stay null. Examples: servers [a, b] give a and b; [a]
        // gives a for both fields; an empty list gives DNS_NOT_ACQUIRED for both.
        if (evilTwinCheck || expectedError == APIResponseType.CONNECTION_EVIL_TWIN.errorCode) {
            primaryDns = dnsServers.firstOrNull() ?: DNS_NOT_ACQUIRED
            secondaryDns = dnsServers.getOrNull(1) ?: dnsServers.firstOrNull() ?: DNS_NOT_ACQUIRED
        }

        // A null networkInfo, throughput or config makes the fields taken from it null instead of
        // failing; expectedError is sent as responseCodeOfSslPlugin and extra as
        // deviceClassificationDetailCode.
        return AuthorizationEvent(
            appShouldBeInForeground = networkInfo?.isForeground,
            isScreenOn = networkInfo?.isScreenOn,
            wifiConnectionType = connectionType,
            latitude = location.toNullable()?.latitude,
            longitude = location.toNullable()?.longitude,
            ssidOfConnectedAccessPoint = settings.ssid,
            hexadecimalBssidNumberOfPrimaryAp = settings.hexBssid,
            ipAddressIssuedByPrimaryAp = settings.localIpAddress,
            signalStrength = throughput?.rssi,
            responseCodeOfSslPlugin = expectedError,
            primaryDnsAddressIssuedByPrimaryAp = primaryDns,
            secondaryDnsAddressIssuedByPrimaryAp = secondaryDns,
            linkMaxSpeed = throughput?.linkSpeed,
            bandwidth = throughput?.frequency,
            routerId = sessionId,
            routerConnectionState = throughput?.wifiStandard,
            presentityApVersionCode = config?.content?.version,
            presentityComponentPartsIds = authId,
            deviceClassificationDetailCode = extra
        )
    }

    companion object {
        /**
         * Placeholder text sent in both DNS fields when the server list is empty.
         */
        private const val DNS_NOT_ACQUIRED = "DNS not acquired"
    }
}
