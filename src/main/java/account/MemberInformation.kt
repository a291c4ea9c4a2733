package account

import member.MemberInformationSpec

/** The service controller's name for the stored member. */
typealias MemberInformation = MemberInformationSpec
