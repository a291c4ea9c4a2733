/*
 * Implements the repository by building a task object and wrapping it in a CallableSource.
 * observeAccessPoint passes this repository and its three arguments to an EvilTwinRecordSaver.
 * reset passes this repository and the code 5 to an IndexedTask. Both tasks get this instance, so
 * its realmProvider and accessPointSource stay reachable from them.
 */
package app.realm.accesspoint

import app.chat.EvilTwinRecordSaver
import com.fenletia.jfw2.realm.RealmProvider
import app.config.Clock
import app.connection.WifiAuthPresenter.WifiAuthorizationStatusFlag
import source.CallableSource
import tasks.IndexedTask

class AccessPointRepositoryImpl(
    val realmProvider: RealmProvider,
    val accessPointSource: Clock,
) : AccessPointRepository {

    override fun observeAccessPoint(
        authStatus: WifiAuthorizationStatusFlag?,
        ssidMasterId: Int,
        bssid: String,
    ): CallableSource<*> {
        return CallableSource(
            EvilTwinRecordSaver(
                this,
                authStatus,
                bssid,
                ssidMasterId
            )
        )
    }

    override fun reset(): CallableSource<*> {
        return CallableSource(IndexedTask(this, 5))
    }
}
