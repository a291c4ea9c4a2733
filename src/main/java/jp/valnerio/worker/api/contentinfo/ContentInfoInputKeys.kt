/*
 * Names the input-data key where ContentInfoWorker reads its content ids.
 */
package jp.valnerio.worker.api.contentinfo

enum class ContentInfoInputKeys(val key: String) {
    CONTENTIDS("key.content_ids")
}
