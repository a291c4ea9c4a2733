/*
 * True only when the triple's member is present and isRegular is true; a null member gives false.
 */
package app.location.event

import app.config2.AppSettings
import member.MemberInformationSpec

    object TripleMemberActiveCheck : Function1<Triple<MemberInformationSpec?, AppSettings?, String?>, Boolean> {
        override operator fun invoke(data: Triple<MemberInformationSpec?, AppSettings?, String?>): Boolean {
            return data.first?.isRegular == true
        }
    }
