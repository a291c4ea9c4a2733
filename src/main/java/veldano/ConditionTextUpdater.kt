/*
 * Refreshes the adapter's search query and the filter-condition texts after an update event. When
 * no region, no service category and no auto-connect filter is set, it shows the all-list total
 * label and the update date split from the query. Otherwise it clears the total label and lists
 * the active auto-connect, region and service-category conditions. Both paths end with a log line.
 */
package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jw2.R
import app.config.AutoConnectState
import logging.Logger

/**
 * pair.first becomes the adapter searchQuery, and the detail text reads it as yyyyMMdd.
 */
// The filter-condition binding names its five texts phone (total label), postalCode (total count),
// address (auto-connect condition), name (region condition) and email (detail).
class ConditionTextUpdater(val activity: VeldaNoActivity) : (Pair<String, Pair<*, *>>) -> Unit {
    override fun invoke(pair: Pair<String, Pair<*, *>>) {
        val updatedDateTimeDisplayText = pair.first
        val divider = pair.second.first
        activity.recyclerViewAdapter.searchQuery = updatedDateTimeDisplayText
        // Redraws every row after the searchQuery change.
        activity.recyclerViewAdapter.notifyDataSetChanged()
        val listItem = activity.viewModel.listState
        val regionCategories = listItem.regions
        val isAutoConnectNotChecked = listItem.autoConnect == AutoConnectState.NOT_CHECK
        // All three filters must be unset for the default view, and any one active filter switches
        // to the condition list.
        if (regionCategories.isEmpty() && listItem.serviceCategories.isEmpty() && isAutoConnectNotChecked) {
            activity.binding.filterCondition.setPhone(activity.getString(R.string.menu_all_ssid_list_total))
            activity.binding.filterCondition.setAddress("")
            activity.binding.filterCondition.setName("")
            activity.binding.filterCondition.setEmail(
                    with(activity.recyclerViewAdapter) {
                        val year: String
                        val month: String
                        val day: String
                        when {
                            // A non-empty query needs at least eight characters, or substring
                            // throws StringIndexOutOfBoundsException; for example, "12345678"
                            // gives year "1234", month "56" and day "78".
                            searchQuery.isNotEmpty() -> {
                                year = searchQuery.substring(0, 4)
                                month = searchQuery.substring(4, 6)
                                day = searchQuery.substring(6, 8)
                            }
                            else -> {
                                year = ""
                                month = ""
                                day = ""
                            }
                        }
                        Logger.log("update_y:" + searchQuery)
                        // Inside with, context resolves on the adapter.
                        context.getString(R.string.top_wifi_list_update_date_body, year, month, day)
                    })
        } else {
            val conditions = activity.viewModel.listState
            val regions = conditions.regions
            val colon = activity.getString(R.string.colon)
            val regionHeader = activity.getString(R.string.top_wifi_list_refine_condition) + colon
            val businessHeader = activity.getString(R.string.top_wifi_list_refine_industry_header) + colon
            val autoConnectHeader = activity.getString(R.string.auto_connect_setting_switch_hed) + colon
            val tokenTo = activity.getString(R.string.top_wifi_list_condition_separator)
            val autoConnect = conditions.autoConnect
            // The auto-connect text appears only for a state other than NOT_CHECK, as header,
            // colon and the state's label.
            val autoConnectText = if (autoConnect != AutoConnectState.NOT_CHECK) {
                autoConnectHeader + activity.getString(autoConnect.labelRes)
            } else {
                ""
            }
            var regionText: String
            // Builds the header and then each region name, with a separator after every name but
            // the last; for example, regions A, B, C give header:A sep B sep C. Because indexOf
            // finds the first equal entry, a repeated category also gets a separator after its
            // later occurrence.
            if (regions.isNotEmpty()) {
                regionText = "" + regionHeader
                for (category in regions) {
                    regionText += activity.getString(category.nameRes)
                    if (regions.indexOf(category) < regions.size - 1) {
                        regionText += tokenTo
                    }
                }
            } else {
                regionText = ""
            }
            val serviceCategories = conditions.serviceCategories
            var businessText: String
            // Joins service category names with the same header and separator rule as the regions.
            if (serviceCategories.isNotEmpty()) {
                businessText = "" + businessHeader
                for (category in serviceCategories) {
                    businessText += activity.getString(category.nameRes)
                    if (serviceCategories.indexOf(category) < serviceCategories.size - 1) {
                        businessText += tokenTo
                    }
                }
            } else {
                businessText = ""
            }

            // In the filtered case the detail slot shows the business conditions instead of the
            // update date.
            activity.binding.filterCondition.setPhone("")
            activity.binding.filterCondition.setAddress(autoConnectText)
            activity.binding.filterCondition.setName(regionText)
            activity.binding.filterCondition.setEmail(businessText)
        }
        Logger.log("update:$updatedDateTimeDisplayText")
    }
}
