/*
 * Names the output data key that carries why registering the extras failed.
 */
package jp.valnerio.worker.api.registerextrainfo

internal enum class RegisterExtraInfoOutputKeys( val key: String) {
    FAILURE_REASON("key.failure_reason"),
}
