package com.fenletia.jfw2.service

import io.reactivex.functions.Function3

import account.MemberInformation
import version.VersionInfo

/**
 * Combines one value from each source into a triple; the label is passed through unchanged.
 */
class CombineAccountState : Function3<m5.b_2<MemberInformation>,
        m5.b_2<VersionInfo>, String, Triple<MemberInformation?, VersionInfo?, String>> {
    override fun apply(
        accountOpt: m5.b_2<MemberInformation>,
        versionOpt: m5.b_2<VersionInfo>,
        label: String
    ): Triple<MemberInformation?, VersionInfo?, String> {
        return Triple(accountOpt.b(), versionOpt.b(), label)
    }
}
