package jp.valnerio.worker.api.apikey

/**
 * Keys for the output data of a failed ApiKeyWorker result.
 */
internal enum class ApiKeyOutputKeys(val key: String) {

    /**
     * エラーになった理由
     * [String] キー: "key.failure_reason"
     */
    FAILURE_REASON("key.failure_reason"),
}
