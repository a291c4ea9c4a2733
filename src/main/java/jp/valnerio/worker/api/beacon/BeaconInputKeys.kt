package jp.valnerio.worker.api.beacon

/** Input keys to the beacon module. */
internal enum class BeaconInputKeys(val key: String) {
  /**
   * Each constant carries its own string in key, which differs from the constant name.
   */
  DETECTED_BEACON_ID("key.detected_beacon_id"),
  FORCE_UPDATE("key.force_update")
}
