/*
 * Declares access point operations, each returning a CallableSource: one keyed by auth status,
 * ssid master id and bssid, plus reset.
 */
package app.realm.accesspoint

import app.connection.WifiAuthPresenter.WifiAuthorizationStatusFlag
import source.CallableSource

interface AccessPointRepository {

    fun observeAccessPoint(
        authStatus: WifiAuthorizationStatusFlag?,
        ssidMasterId: Int,
        bssid: String
    ): CallableSource<*>

    fun reset(): CallableSource<*>
}
