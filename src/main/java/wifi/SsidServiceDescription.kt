/*
 * Links an SSID to its service icon, access-point and managed-network records.
 */
package wifi

import app.wifi.AccessPointInfo
import app.wifi.ManagedSsidInfo

data class SsidServiceDescription(
    val ssid: String,
    val serviceIconUrl: String?,
    val ssidMaster: AccessPointInfo,
    val SSIDConfig: ManagedSsidInfo
)
