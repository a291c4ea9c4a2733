/*
 * Keeps a Realm list of cached access points for each SSID master id. setAccessPointInfoList
 * replaces that list from ConsentStatus values, and toAccessPointList hands out copies, so callers
 * never hold the managed rows.
 */
package com.fenletia.jfw2.realm.model

import model.status.ConsentStatus
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.model.CachedAccessPoint

open class RealmUsedAccessPoint(
        @PrimaryKey open var ssidMasterId:Int = 0 ,
        private var accessPoints:RealmList<CachedAccessPoint> = RealmList<CachedAccessPoint>()
): RealmObject(){
    companion object {
        fun build(ssidMasterId:Int, accessPointInfoList: List<ConsentStatus>): RealmUsedAccessPoint = RealmUsedAccessPoint().apply {
            this.ssidMasterId = ssidMasterId
            setAccessPointInfoList(accessPointInfoList)
        }
    }

    fun setAccessPointInfoList(value: List<ConsentStatus>) {
        accessPoints.clear()
        // Arguments are positional, so label, count and createdAt fill the slots that are later
        // read back as bssid, rank and startedAt.
        accessPoints.addAll( value.map { CachedAccessPoint(it.label , it.count,it.isPending,it.createdAt,it.updatedAt) })
    }

    /** A copy of the stored access points (see [toAccessPointList]). */
    val accessPointList: ArrayList<CachedAccessPoint> get() = toAccessPointList()

    /**
     * Each element is rebuilt field by field, so edits to the returned list or its items never
     * reach the stored list.
     */
    fun toAccessPointList(): ArrayList<CachedAccessPoint> = ArrayList<CachedAccessPoint>().apply {
        this.addAll( accessPoints.map {
            CachedAccessPoint(it.bssid,it.rank,it.isPending,it.startedAt,it.lastUsedAt)
        } )

    }
}
