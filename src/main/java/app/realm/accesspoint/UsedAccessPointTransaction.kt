/*
 * Realm transaction that records a used access point under its ssid master id. It first removes
 * visible entries from every stored RealmUsedAccessPoint and deletes cached access points whose
 * lastUsedAt equals authTime. It then looks up the record for ssidMasterId. If the record exists,
 * an entry labelled bssid is replaced by accessPointInfo, which inherits active state and missing
 * timestamps from that entry. If not, a new record holding only accessPointInfo is inserted.
 * Queries run on the constructor's realm, and only the insert uses transactionRealm.
 */
package app.realm.accesspoint

import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import model.status.ConsentStatus as AccessPointInfo
import helper.ArrayConverter
import io.realm.RealmObject
import io.realm.Realm
import java.util.Calendar
import app.model.CachedAccessPoint
import util.ListConverter

class UsedAccessPointTransaction(
    private val realm: Realm,
    private val authTime: Calendar,
    private val ssidMasterId: Int,
    private val accessPointInfo: CachedAccessPoint,
    private val bssid: String
) : Realm.Transaction {
    override fun execute(transactionRealm: Realm) {

        //isVisible が true のものをリストから取り除く
        realm
            .where(RealmUsedAccessPoint::class.java)
            .findAll()
            .iterator()
            .forEach { accessPointInfo: RealmUsedAccessPoint ->
                val filteredAccessPointList =
                    accessPointInfo.accessPointList
                        .filterNot { it.isVisible }
                // The filtered result replaces the stored list for every record, not only the one
                // for ssidMasterId.
                accessPointInfo.setAccessPointInfoList(
                    ListConverter.toMutableList(filteredAccessPointList)
                )
            }

        //authTime の条件に該当するデータを削除する
        realm
            .where(CachedAccessPoint::class.java)
            .equalTo("lastUsedAt", authTime.time)
            .findAll()
            .deleteAllFromRealm()

        // findFirst returns null when no record has this ssidMasterId, and that selects the insert
        // branch.
        realm
            .where(RealmUsedAccessPoint::class.java)
            .equalTo("ssidMasterId", ssidMasterId)
            .findFirst().let { realmUsedAccessPoint ->
                if (realmUsedAccessPoint != null) {
                    val accessPointList = realmUsedAccessPoint.accessPointList
                    // Only the first entry whose label equals bssid is merged; with no match,
                    // accessPointInfo is simply appended below.
                    accessPointList.find { it.label == bssid }?.let { accessPoint ->
                        accessPointInfo.active = accessPointInfo.isAvailable && accessPoint.isPending

                        // Timestamps already set on accessPointInfo win; only null ones are filled
                        // from the old entry.
                        if (null == accessPointInfo.lastUsedAt) {
                            accessPointInfo.lastUsedAt = accessPoint.updatedAt
                        }

                        if (null == accessPointInfo.startedAt) {
                            accessPointInfo.startedAt = accessPoint.createdAt
                        }

                        // The old entry leaves the list before the add, and only the first
                        // CachedAccessPoint with this bssid is deleted next.
                        accessPointList.remove(accessPoint)

                        //同じ bssid のデータを削除
                        realm
                            .where(CachedAccessPoint::class.java)
                            .equalTo("bssid", bssid)
                            .findFirst()
                            ?.let { RealmObject.deleteFromRealm(it) }
                    }
                    // This runs whether or not a match was found, so the new info always ends up
                    // in the record's list.
                    accessPointList.add(accessPointInfo)
                    realmUsedAccessPoint.setAccessPointInfoList(accessPointList)
                } else {
                    transactionRealm.insertOrUpdate(
                        RealmUsedAccessPoint.Companion.build(
                            ssidMasterId,
                            ArrayConverter.toList(arrayOf<AccessPointInfo>(accessPointInfo))
                        )
                    )
                }
            }
    }
}
