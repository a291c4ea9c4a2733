/*
 * Stores a newly obtained App Set ID through UserStatusStore, then queues the API key worker; the
 * scope argument is ignored.
 */
package jp.valnerio.manager

import app.beacon.storage.UserStatusStore

class UserIdUpdater(private val bbManager: BbManager) : ((Int, String) -> Unit) {
    override operator fun invoke(scope: Int, id: String) {
        UserStatusStore.instance.updateUserStatus(
            appsetId = id
        )
        bbManager.enqueueApiKeyWorker(bbManager.isBluetoothLeSupported())
    }
}
