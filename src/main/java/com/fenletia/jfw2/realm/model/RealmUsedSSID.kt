/*
 * Records one sighting of an SSID for a master id at a given date and exposes it through
 * ScannedNetwork.
 */
package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import java.util.Date
import scanresults.ScannedNetwork

/**
 * With no primary key, several rows can share one ssidMasterId, and createdAt defaults to the
 * moment the object is constructed.
 */
open class RealmUsedSSID(
        open var ssidMasterId: Int = 0 ,
        private var ssid:String = "",
        private var createdAt: Date= Date()

): RealmObject(), ScannedNetwork {
    companion object {
        fun build(ssidMasterId:Int, ssid:String, createdAt: Date): RealmUsedSSID = RealmUsedSSID().apply {
            this.ssidMasterId = ssidMasterId
            this.ssid = ssid
            this.createdAt = createdAt
        }
    }
    override fun getRssi(): Int = ssidMasterId

    override fun getSsid(): String = ssid

    override fun getCreatedAt(): Date = createdAt

}
