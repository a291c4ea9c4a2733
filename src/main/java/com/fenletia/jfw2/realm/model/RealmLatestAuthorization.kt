package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The latest captive-portal authorization: which SSID master and when. Kept as the single row id 1.
 */
open class RealmLatestAuthorization(
        @PrimaryKey open var id: Int = 0,
        open var ssidMasterId: Int = 0,
        open var latestAuthDateTime: Date? = null
) : RealmObject() {
    companion object {
        fun build(id: Int, ssidMasterId: Int, latestAuthDateTime: Date): RealmLatestAuthorization =
                RealmLatestAuthorization(id, ssidMasterId, latestAuthDateTime)
    }
}
