/*
 * Keeps only states whose first element, the regular-member flag from MapToRestartState, is true.
 */
package com.fenletia.jfw2.service

import version.VersionInfo

object SelectEnabledFlag : (Triple<Boolean, String?, Pair<VersionInfo?, String?>>) -> Boolean {
    override fun invoke(
        state: Triple<Boolean, String?, Pair<VersionInfo?, String?>>
    ): Boolean = state.first
}
