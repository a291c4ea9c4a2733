/*
 * Turns a ConnectionHistory into display strings, formatting authDateTime as year/month/day
 * hour:minute on a 24-hour clock and passing ssid and iconUrl through unchanged.
 */
package com.fenletia.jfw2.ui.menu.history

import android.text.format.DateFormat
import app.history.ConnectionHistory

data class HistoryItem(
        val authDateTime: String,
        val ssid: String,
        val iconUrl: String
) {
    companion object {
        fun fromConnectionHistory(connectionHistory: ConnectionHistory): HistoryItem {
            return HistoryItem(DateFormat.format("yyyy/MM/dd HH:mm", connectionHistory.authDateTime).toString(), connectionHistory.ssid, connectionHistory.iconUrl)
        }
    }
}
