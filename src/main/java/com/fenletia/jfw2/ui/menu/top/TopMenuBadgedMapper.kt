package com.fenletia.jfw2.ui.menu.top

import app.config2.AppSettings
import app.tracker.data.UpdateChecker
import option.Option

object TopMenuBadgedMapper : (Pair<Option<AppSettings>, UpdateChecker>) -> TopMenuViewModel.TopMenuBadgedData {
    override fun invoke(pair: Pair<Option<AppSettings>, UpdateChecker>): TopMenuViewModel.TopMenuBadgedData {
        val settings = pair.first.valueOrNull
        val app = settings?.app
        // An empty Option or a missing app section counts as no update, so that badge stays off
        // until settings arrive.
        val updateAppResult: Boolean = if (settings != null && app != null) app.isUpdate else false
        val isNewsBadged: Boolean = pair.second.isNewsBadged()
        val isWiFiColumnsBadged: Boolean = pair.second.isWiFiColumnsBadged()
        // teamsBadgedCheck() returns a function; the second () calls it to get the Boolean.
        val isTeamsBadged: Boolean = pair.second.teamsBadgedCheck()()
        return TopMenuViewModel.TopMenuBadgedData(updateAppResult, isNewsBadged, isWiFiColumnsBadged, isTeamsBadged)
    }
}
