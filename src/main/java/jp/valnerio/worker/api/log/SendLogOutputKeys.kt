/*
 * Names the output data key that carries why sending logs failed.
 */
package jp.valnerio.worker.api.log

enum class SendLogOutputKeys( val key: String) {
    FAILURE_REASON("key.failure_reason")
}
