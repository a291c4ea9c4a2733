/*
 * Describes member data: app ID, registration status, optional login credentials and a
 * regular-member flag.
 */
package member

import com.fenletia.jfw2.model.user.MemberStatusType

interface MemberInformationSpec {
    val appId: String
    val memberRegistrationType: MemberStatusType
    val loginId: String?
    val password: String?
    val isRegular: Boolean
}
