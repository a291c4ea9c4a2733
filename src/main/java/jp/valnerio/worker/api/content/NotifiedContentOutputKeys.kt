/*
 * Names the output-data key that carries a failure message from NotifiedContentWorker.
 */
package jp.valnerio.worker.api.content

enum class NotifiedContentOutputKeys(val key: String) {
    FAILURE_REASON("key.failure_reason")
}
