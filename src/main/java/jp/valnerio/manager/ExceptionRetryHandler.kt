/*
 * Reacts to any exception by queuing the API key worker again; the exception itself is not
 * inspected.
 */
package jp.valnerio.manager

class ExceptionRetryHandler(private val bbManager: BbManager) : ((Exception) -> Unit) {
    override operator fun invoke(e: Exception) {
        bbManager.enqueueApiKeyWorker(bbManager.isBluetoothLeSupported())
    }
}
