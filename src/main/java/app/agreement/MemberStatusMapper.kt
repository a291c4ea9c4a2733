/*
 * Maps an optional member to its registration type and falls back to UNREGISTERED whenever that
 * lookup yields null.
 */
package app.agreement

import com.fenletia.jfw2.model.user.MemberStatusType
import member.MemberInformationSpec
import option.Option

object MemberStatusMapper : (Option<MemberInformationSpec>) -> MemberStatusType {
    override fun invoke(it: Option<MemberInformationSpec>): MemberStatusType {
        val (member) = it
        return member?.memberRegistrationType ?: MemberStatusType.UNREGISTERED
    }
}
