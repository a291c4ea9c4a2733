/*
 * Exposes a read-only list of NetworkSettings items.
 */
package app.config2

import app.config.NetworkSettings

interface SecurityConfig {
    val securityConfigItemList: List<NetworkSettings>
}
