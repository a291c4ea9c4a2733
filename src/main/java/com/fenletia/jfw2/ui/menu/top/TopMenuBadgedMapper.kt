/*
 * Turns a combined pair of settings option and update checker into the four badge flags of
 * TopMenuBadgedData; TopMenuViewModel applies it as the map step of its combined stream.
 */
package com.fenletia.jfw2.ui.menu.top

import app.config2.AppSettings
import app.tracker.data.UpdateChecker
import option.Option

object TopMenuBadgedMapper : (Pair<Option<AppSettings>, UpdateChecker>) -> TopMenuViewModel.TopMenuBadgedData {
    override fun invoke(pair: Pair<Option<AppSettings>, UpdateChecker>): TopMenuViewModel.TopMenuBadgedData {
        val settings = pair.first.valueOrNull
        val app = settings?.app
        // An empty option, or settings with no app, gives false rather than failing.
        val updateAppResult: Boolean = if (settings != null && app != null) app.isUpdate else false
        val isNewsBadged: Boolean = pair.second.news
        val isWiFiColumnsBadged: Boolean = pair.second.wifiColumn
        // termsOptIn is a function; () calls it to get the Boolean.
        val isTeamsBadged: Boolean = pair.second.termsOptIn()
        return TopMenuViewModel.TopMenuBadgedData(updateAppResult, isNewsBadged, isWiFiColumnsBadged, isTeamsBadged)
    }
}
