/*
 * Access point info extended with an optional internet terms URL.
 */
package app.wifi

interface AccessPointDetail : AccessPointInfo {
  val internetTermsUrl: String?
}
