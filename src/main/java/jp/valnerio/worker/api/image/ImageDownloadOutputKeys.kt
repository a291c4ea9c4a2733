/*
 * Holds the output data key that names why an image download failed.
 */
package jp.valnerio.worker.api.image

internal enum class ImageDownloadOutputKeys( val key: String) {
    FAILURE_REASON("key.failure_reason"),
}
