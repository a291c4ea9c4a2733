package app.realm.accesspoint

import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import entity.AccessPointInfo
import helper.ArrayConverter
import io.realm.RealmObject
import io.realm.j0_2
import java.util.Calendar
import app.model.CachedAccessPoint
import util.ListConverter

class UsedAccessPointTransaction(
    private val realm: j0_2,
    private val authTime: Calendar,
    private val ssidMasterId: Int,
    private val accessPointInfo: CachedAccessPoint,
    private val bssid: String
) : j0_2.a_2 {
    /**
     * Order matters. First visible entries are stripped from every list, then cached rows matching
     * authTime are deleted, and only then is the ssidMasterId record merged.
     */
    override fun c(transactionRealm: j0_2) {

        //isVisible が true のものをリストから取り除く
        realm
            .q0(RealmUsedAccessPoint::class.java)
            .f()
            .iterator()
            .forEach { accessPointInfo: RealmUsedAccessPoint ->
                val filteredAccessPointList =
                    accessPointInfo.accessPointList
                        .filterNot { it.isVisible }
                // The list is replaced with the filtered copy rather than edited in place during
                // iteration.
                accessPointInfo.setAccessPointInfoList(
                    ListConverter.toMutableList(filteredAccessPointList)
                )
            }

        //authTime の条件に該当するデータを削除する
        realm
            .q0(CachedAccessPoint::class.java)
            .k("authTime", authTime.time)
            .f()
            .b()

        realm
            .q0(RealmUsedAccessPoint::class.java)
            .d("ssidMasterId", ssidMasterId)
            .g().let { realmUsedAccessPoint ->
                if (realmUsedAccessPoint != null) {
                    // Only the first entry whose label equals bssid is merged. Later duplicates
                    // stay in the list.
                    val accessPointList = realmUsedAccessPoint.accessPointList
                    accessPointList.find { it.label == bssid }?.let { accessPoint ->
                        accessPointInfo.active = accessPointInfo.isAvailable && accessPoint.isPending

                        // Timestamps already set on accessPointInfo win. Only missing ones are
                        // copied from the old entry.
                        if (null == accessPointInfo.lastUsedAt) {
                            accessPointInfo.lastUsedAt = accessPoint.updatedAt
                        }

                        if (null == accessPointInfo.startedAt) {
                            accessPointInfo.startedAt = accessPoint.createdAt
                        }

                        // The old entry is removed and accessPointInfo is appended below, so this
                        // bssid is not listed twice.
                        accessPointList.remove(accessPoint)

                        //同じ bssid のデータを削除
                        realm
                            .q0(CachedAccessPoint::class.java)
                            .e("bssid", bssid)
                            .g()
                            ?.let { RealmObject.deleteFromRealm(it) }
                    }
                    // This runs with or without a match, so a new bssid is simply appended.
                    accessPointList.add(accessPointInfo)
                    realmUsedAccessPoint.setAccessPointInfoList(accessPointList)
                } else {
                    // If no record exists for ssidMasterId, one is created that holds only
                    // accessPointInfo.
                    transactionRealm.W(
                        RealmUsedAccessPoint.Companion.build(
                            ssidMasterId,
                            ArrayConverter.toList(arrayOf<AccessPointInfo>(accessPointInfo))
                        )
                    )
                }
            }
    }
}
