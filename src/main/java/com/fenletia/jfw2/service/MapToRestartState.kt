/*
 * Reshapes the combined account triple into (regular flag, app id, (version, label)). A null
 * member gives false and a null app id, so SelectEnabledFlag then drops that state.
 */
package com.fenletia.jfw2.service

import account.MemberInformation
import version.VersionInfo

object MapToRestartState : (Triple<MemberInformation?, VersionInfo?, String>) ->
        Triple<Boolean, String?, Pair<VersionInfo?, String?>> {

    override fun invoke(accountTriple: Triple<MemberInformation?, VersionInfo?, String>)
            : Triple<Boolean, String?, Pair<VersionInfo?, String?>> {
        val (member, version, label) = accountTriple
        val isRegular = member?.isRegular() ?: false
        val appId = member?.getAppId()

        return Triple(isRegular, appId, Pair(version, label))
    }
}
