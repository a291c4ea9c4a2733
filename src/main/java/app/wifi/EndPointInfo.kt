/*
 * An access point endpoint, described by its id and an auth type code.
 */
package app.wifi

interface EndPointInfo {
  val authTypeCd: Int
  val endpointId: Int
}
