/*
 * Converts an UpdateChecker into TermMenuBadgedData; the constructor arguments are positional, so
 * their order must stay isTermJwauto, isPrivacyPolicy, isTermsProvider, isPrivacyDocument.
 */
package com.fenletia.jfw2.ui.menu.term

import app.tracker.data.UpdateChecker

object TermMenuBadgedDataMapper : Function1<UpdateChecker, TermOfUseViewModel.TermMenuBadgedData> {

    override fun invoke(updateChecker: UpdateChecker): TermOfUseViewModel.TermMenuBadgedData {
        return TermOfUseViewModel.TermMenuBadgedData(updateChecker.termJwauto, updateChecker.privacyPolicy, updateChecker.termsProvider, updateChecker.privacyDocument)
    }
}
