/*
 * Hands processing of waiting beacon content infos to the manager.
 */
package app.beacon.manager

// Runs for enqueueContentSendLimitAndPushNotify.
internal class ContentSendLimitTask(
    private val manager: BeaconManager,
) {
    fun run() {
        manager.handleWaitingBeaconContentInfos()
    }
}
