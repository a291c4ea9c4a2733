/*
 * Combiner function passed to Single.zip in MainServiceController: each Option becomes its value
 * or null through toNullable, and the label passes through unchanged into the triple.
 */
package com.fenletia.jfw2.service

import io.reactivex.functions.Function3

import account.MemberInformation
import version.VersionInfo
import option.Option

class CombineAccountState : Function3<Option<MemberInformation>,
        Option<VersionInfo>, String, Triple<MemberInformation?, VersionInfo?, String>> {
    override fun apply(
        accountOpt: Option<MemberInformation>,
        versionOpt: Option<VersionInfo>,
        label: String
    ): Triple<MemberInformation?, VersionInfo?, String> {
        return Triple(accountOpt.toNullable(), versionOpt.toNullable(), label)
    }
}
