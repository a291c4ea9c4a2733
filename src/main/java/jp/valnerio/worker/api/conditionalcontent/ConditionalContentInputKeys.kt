/*
 * Maps each input value of the conditional content job to its Data key.
 */
package jp.valnerio.worker.api.conditionalcontent

enum class ConditionalContentInputKeys(val key: String) {
    LATITUDE("key.latitude"),
    LONGITUDE("key.longitude"),
    TIMELAG("key.timelag")
}
