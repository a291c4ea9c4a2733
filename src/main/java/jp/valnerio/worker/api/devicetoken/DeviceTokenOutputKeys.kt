/*
 * Holds the output data key that carries why a registration attempt failed.
 */
package jp.valnerio.worker.api.devicetoken

//デバイストークンWorker 出力キー
enum class DeviceTokenOutputKeys(val key:String) {
    FAILURE_REASON("key.failure_reason")
}
