/*
 * Builds a Passpoint configuration for a member from the realm, EAP type, inner method and home
 * service provider fixed at construction. The password is Base64-encoded from its default-charset
 * bytes. The username is the member's app ID with every hyphen removed, followed by a domain
 * string resource read through the passpoint service.
 */
package app.wifi.connect

import android.net.wifi.hotspot2.PasspointConfiguration
import android.net.wifi.hotspot2.pps.Credential
import android.net.wifi.hotspot2.pps.HomeSp
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jw2.R
import member.MemberInformationSpec
import java.util.Base64

class BuildPasspointConfig(
    private val realm: String,
    private val passpointService: PasspointService,
    private val eapType: Int,
    private val nonEapInnerMethod: String,
    private val homeSp: HomeSp
) : (MemberInformationSpec) -> PasspointConfiguration {
    override fun invoke(memberInfo: MemberInformationSpec): PasspointConfiguration {
        val credential = Credential()
        credential.realm = realm

        val userCredential = Credential.UserCredential()
        // The password must be non-null; a null password throws NullPointerException through the
        // !! operator.
        val encodedPasswordBytes = Base64.getEncoder().encodeToString(memberInfo.password!!.toByteArray())

        // UserName は ID からハイフンを除いた値 + domain
        val userNameWithDomain = memberInfo.appId.replace("-", "") + passpointService.getString(R.string.open_roaming_user_name_domain)

        // For example, an app ID of 12-34 gives 1234 followed by the domain string.
        userCredential.username = userNameWithDomain
        userCredential.password = encodedPasswordBytes
        userCredential.eapType = eapType
        userCredential.nonEapInnerMethod = nonEapInnerMethod
        credential.userCredential = userCredential

        // Each call creates a new Credential and configuration, but the same HomeSp instance is
        // attached to every configuration this object builds.
        val config = PasspointConfiguration()
        config.homeSp = homeSp
        config.credential = credential
        return config
    }
}
