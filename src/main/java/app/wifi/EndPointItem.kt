/*
 * Plain data holder that implements EndPointInfo.
 */
package app.wifi

data class EndPointItem (
  override val authTypeCd: Int, override val endpointId: Int
) : EndPointInfo {

}
