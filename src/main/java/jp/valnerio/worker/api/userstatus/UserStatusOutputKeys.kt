/*
 * Names the output data key under which a failed worker run reports its reason.
 */
package jp.valnerio.worker.api.userstatus

enum class UserStatusOutputKeys(val key: String){
    FAILURE_REASON("key.failure_reason")  // 失敗理由のキー
}
