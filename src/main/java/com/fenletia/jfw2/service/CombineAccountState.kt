package com.fenletia.jfw2.service

import account.MemberInformation
import version.VersionInfo

/**
 * Combines one value from each source into a triple; the label is passed through unchanged.
 */
class CombineAccountState : wi.h_2<m5.b_2<MemberInformation>,
        m5.b_2<VersionInfo>, String, Triple<MemberInformation?, VersionInfo?, String>> {
    override fun d(
        accountOpt: m5.b_2<MemberInformation>,
        versionOpt: m5.b_2<VersionInfo>,
        label: String
    ): Triple<MemberInformation?, VersionInfo?, String> {
        return Triple(accountOpt.b(), versionOpt.b(), label)
    }
}
