/*
 * Merges the incoming triple's ConnectionInfo with the one currently held in the owner's
 * resultTriple.
 */
package app.ads

import app.config.InternetConnectionType
import network.ConnectionInfo

class FallbackCompare(private val owner: NativeAdViewModel) : (Triple<InternetConnectionType, String, ConnectionInfo>) -> ConnectionInfo {
  override fun invoke(info: Triple<InternetConnectionType, String, ConnectionInfo>): ConnectionInfo {
    val connectionInfo = info.third
    // Uses ConnectionInfo.NONE when resultTriple holds no value yet.
    val existing = owner.resultTriple.value?.third ?: ConnectionInfo.NONE
    return connectionInfo.merge(existing)
  }
}
