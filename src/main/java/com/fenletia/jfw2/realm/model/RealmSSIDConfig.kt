package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import java.util.Date

/**
 * Per-SSID-master settings: auto-authentication switch (null until the user or the master sets it),
 * last connection and the date the config was last updated. Has no primary key; rows are found by
 * ssidMasterId.
 */
open class RealmSSIDConfig(
        open var ssidMasterId: Int = 0,
        open var isSsidAutoAuth: Boolean? = null,
        open var lastConnectionDate: Date? = null,
        private var lastUpdate: Date? = null
) : RealmObject() {
    companion object {
        fun build(ssidMasterId: Int, isSsidAutoAuth: Boolean?, lastConnectionDate: Date?, lastUpdate: Date?): RealmSSIDConfig =
                RealmSSIDConfig(ssidMasterId, isSsidAutoAuth, lastConnectionDate, lastUpdate)
    }

    fun getAuthPolicy(): Boolean? = isSsidAutoAuth

    fun setLastUpdate(date: Date) {
        lastUpdate = date
    }

    fun getConfigDate(): Date? = lastUpdate

    /** Lifts the connection-count-over block the date stands for. */
    fun clearLastUpdate() {
        lastUpdate = null
    }
}
