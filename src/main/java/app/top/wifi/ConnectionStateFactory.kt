/*
 * Flattens a nested triple into a TopPageWifiStatusBarViewItem. The inner triple supplies the
 * connection type and the SSID, and its third element is not read. The outer second element
 * becomes the managed-access-point flag, and the outer third becomes the evil-twins result.
 */
package app.top.wifi

import app.config.InternetConnectionType
import app.settings.EvilTwinsAPResult

object ConnectionStateFactory : (Triple<Triple<InternetConnectionType, String, *>, Boolean, EvilTwinsAPResult>)->TopPageWifiStatusBarViewItem{
    override fun invoke(connection: Triple<Triple<InternetConnectionType, String, *>, Boolean, EvilTwinsAPResult>): TopPageWifiStatusBarViewItem
            = TopPageWifiStatusBarViewItem(
                internetConnectionType = connection.first.first,
                connectedSSID = connection.first.second,
                isAssociatedToManagedAccessPoint = connection.second,
                evilTwinsAPResult = connection.third
            )
}
