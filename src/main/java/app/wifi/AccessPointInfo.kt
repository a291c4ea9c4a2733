/*
 * Read-only description of a Wi-Fi access point: SSID, security, regions, endpoints and display
 * text. It also has helpers that format the stored text for display.
 */
package app.wifi

import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import java.util.regex.Pattern

interface AccessPointInfo {
  /**
   * Each literal, case-sensitive "<br>" becomes a newline, so "A<br>B" gives "A\nB". "<BR>" and
   * "<br/>" stay unchanged, and null stays null.
   */
  fun displayUsageLimitPretty(): String? = displayUsageLimit?.let {
    val compile = Pattern.compile("<br>")
    val matcher = compile.matcher(it)
    matcher.replaceAll("\n")
  }
  fun serviceDescriptionPretty(): String? = serviceDescription?.let {
    val compile = Pattern.compile("<br>")
    val matcher = compile.matcher(it)
    matcher.replaceAll("\n")
  }

  val areaSignIconUrl: String
  val autoAuthDefault: SSIDAuthDefaultMode
  val captivePortalDetection: Boolean
  val displayUsageLimit: String?
  val endpoints: List<EndPointInfo>
  val evilTwinFlag: Boolean
  val id: Int
  val internetTermCd: Int
  val isInternalNetwork: Boolean
  val isPrivateNetwork: Boolean
  val passphrase: String?
  val prUrl: String?
  val redirectUrl: String?
  val regions: List<RegionCategory>
  val securityMode: SecurityMode
  val serviceCategory: ServiceCategory?
  val serviceDescription: String?
  val ssid: String
  val versionFrom: String?
}
