/*
 * Names the output-data key that holds ContentInfoWorker's text failure reason.
 */
package jp.valnerio.worker.api.contentinfo

enum class ContentInfoOutputKeys(val key: String) {
    FAILURE_REASON("key.failure_reason")
}
