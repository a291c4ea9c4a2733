/*
 * Names the Data key under which the job reports why it failed.
 */
package jp.valnerio.worker.api.conditionalcontent

enum class ConditionalContentOutputKeys(val key: String) {
    FAILURE_REASON("key.failure_reason")
}
