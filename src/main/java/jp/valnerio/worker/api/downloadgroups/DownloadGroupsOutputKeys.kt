/*
 * Defines the output data key that reports a download-groups failure reason.
 */
package jp.valnerio.worker.api.downloadgroups

enum class DownloadGroupsOutputKeys(val key:String) {
    FAILURE_REASON("key.failure_reason")
}
