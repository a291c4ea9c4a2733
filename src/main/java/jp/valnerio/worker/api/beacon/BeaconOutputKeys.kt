package jp.valnerio.worker.api.beacon

/** Output keys sent by the beacon module. */
internal enum class BeaconOutputKeys(val key: String) {
  /**
   * The only output key, and its string differs from the constant name.
   */
  FAILURE_REASON("key.failure_reason")
}
