/*
 * Defines the output-data key that the send-limit worker puts its failure reasons under.
 */
package jp.valnerio.worker.api.contentsendlimit

enum class ContentSendLimitOutputKeys(val key: String) {
    FAILURE_REASON("key.failure_reason"),
}
