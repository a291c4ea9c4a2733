/*
 * Holds the input data key under which the token to register is passed.
 */
package jp.valnerio.worker.api.devicetoken

// デバイストークンWorker 入力キー
enum class DeviceTokenInputKeys(val key:String) {
    TOKEN("key.token")
}
