package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import java.util.Date

/**
 * One captive-portal authentication log: the SSID master, the login time and the result text.
 * Has no primary key; every log is a new row.
 */
open class RealmAuthHistory(
        open var ssidMasterId: Int = 0,
        open var loginTime: Date = Date(),
        open var status: String? = null
) : RealmObject() {
    companion object {
        const val FIELD_SSID_MASTER_ID = "ssidMasterId"
    }
}
