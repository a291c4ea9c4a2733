/*
 * Holds one member's app ID, registration status, optional login ID and password, and the regions
 * to use, implementing MemberInformationSpec.
 */
package member

import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType

data class MemberInformation(
    override val appId: String,
    override val memberRegistrationType: MemberStatusType,
    override val loginId: String?,
    override val password: String?,
    val regionsToUse: List<RegionType>
) : MemberInformationSpec {
    /**
     * True only when the status is REGULAR; any other status gives false.
     */
    override val isRegular: Boolean
        get() = memberRegistrationType == MemberStatusType.REGULAR
}
