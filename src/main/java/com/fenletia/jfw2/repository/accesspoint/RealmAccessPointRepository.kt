/*
 * Serves Wi-Fi access point data from a Realm database behind AccessPointRepository, wrapping most
 * reads and writes in an RxJava Single or Completable whose work runs only on subscription. Reads
 * open a Realm from realmProvider and load every internet terms row first. They then map each
 * RealmSSIDMaster into an SSIDMaster, attaching the terms name and URL whose categoryCd equals the
 * master's internetTermCd. List items join each master with its RealmSSIDConfig row by
 * ssidMasterId and are sorted by SSID ignoring case. Writes run inside executeTransaction, either
 * upserting masters and terms or changing fields of one config row.
 */
package com.fenletia.jfw2.repository.accesspoint

import android.net.wifi.WifiManager
import wifi.SsidListCellItem
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmInternetTerms
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import app.history.ConnectionHistory
import app.config.FilterCondition
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import app.repository.accesspoint.AccessPointRepository
import app.wifi.AccessPointDetail
import app.wifi.EndPointInfo
import app.wifi.ManagedSsidInfo
import app.config2.TermsInfo
import java.util.Date

class RealmAccessPointRepository(
    val wifiManager: WifiManager,
    val realmProvider: RealmProvider
) : AccessPointRepository {
    /**
     * One terms row, used by toAccessPoint as an in-memory lookup table keyed by categoryCd.
     */
    data class InternetTerms(
        override val categoryCd: Int,
        override val internetTermsName: String,
        override val internetTermsUrl: String
    ) : TermsInfo

    /**
     * Field-for-field copy of a RealmSSIDMaster plus internetTermsName and internetTermsUrl taken
     * from the matching terms row; both are null when no terms row has categoryCd equal to
     * internetTermCd.
     */
    data class SSIDMaster(
        override val id: Int,
        override val ssid: String,
        override val passphrase: String?,
        override val serviceCategory: ServiceCategory?,
        override val regions: List<RegionCategory>,
        override val areaSignIconUrl: String,
        override val isPrivateNetwork: Boolean,
        override val securityMode: SecurityMode,
        override val captivePortalDetection: Boolean,
        override val redirectUrl: String?,
        override val internetTermCd: Int,
        override val versionFrom: String?,
        override val endpoints: List<EndPointInfo>,
        override val isInternalNetwork: Boolean,
        override val displayUsageLimit: String?,
        override val serviceDescription: String?,
        override val prUrl: String?,
        override val evilTwinFlag: Boolean,
        override val autoAuthDefault: SSIDAuthDefaultMode,
        val internetTermsName: String?,
        override val internetTermsUrl: String?
    ) : AccessPointDetail

    /**
     * All terms are loaded once so each master's join is a list search rather than a query per
     * master, and all mapping happens inside use, before the Realm is closed.
     */
    override fun getAccessPoints(): Single<ArrayList<SSIDMaster>> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            val internetTerms: ArrayList<InternetTerms> = realm.where(RealmInternetTerms::class.java)
                .findAll()
                .mapTo(ArrayList()) { toTerms(it) }
            realm.where(RealmSSIDMaster::class.java)
                .findAll()
                .mapTo(ArrayList()) { toAccessPoint(it, internetTerms) }
        }
    }

    // インターネット利用規約を登録
    override fun saveTerms(termsInfo: List<RealmInternetTerms>): Single<Unit> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            realm.executeTransaction { it.insertOrUpdate(termsInfo) }
        }
    }

    /**
     * Only configs that have a lastConnectionDate are returned; copyFromRealm detaches them so
     * they stay readable after use closes the Realm.
     */
    override fun getAuthHistory(): Single<List<RealmSSIDConfig>> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            realm.copyFromRealm(
                realm.where(RealmSSIDConfig::class.java)
                    .isNotNull("lastConnectionDate")
                    .findAll()
            )
        }
    }

    override fun getSsidConfigs(): Single<List<RealmSSIDConfig>> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            realm.copyFromRealm(realm.where(RealmSSIDConfig::class.java).findAll())
        }
    }

    /**
     * Same join as getAccessPoints but limited to masters whose ssid equals the argument exactly;
     * the list is empty when none match.
     */
    override fun getEndpointByName(ssid: String): Single<ArrayList<SSIDMaster>> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            val internetTerms: ArrayList<InternetTerms> = realm.where(RealmInternetTerms::class.java)
                .findAll()
                .mapTo(ArrayList()) { toTerms(it) }
            realm.where(RealmSSIDMaster::class.java)
                .equalTo("ssid", ssid)
                .findAll()
                .mapTo(ArrayList()) { toAccessPoint(it, internetTerms) }
        }
    }

    /**
     * The argument is matched as an SSID through getEndpointByName, and a second Realm is opened
     * in map because the first one is already closed when the masters arrive.
     */
    override fun getAccessPointByBssid(ssid: String): Single<List<SsidListCellItem>> {
        return getEndpointByName(ssid)
            .map { masters -> realmProvider.getRealm().use { realm -> toSortedSsidItems(realm, masters) } }
    }

    /**
     * Each history goes through toAccessPointDetail, which opens its own Realm; mapNotNull drops
     * histories whose master id has no RealmSSIDMaster, so the result can be shorter than the
     * input.
     */
    override fun saveAuthIdentifiers(authHistories: List<RealmAuthHistory>): Single<List<ConnectionHistory>> {
        return Single.fromCallable { authHistories.mapNotNull { it.toAccessPointDetail() } }
    }

    /**
     * The first save for a master id builds a config with null fields and copies it into the Realm
     * so it is managed; lookup, creation and the flag change share one transaction.
     */
    override fun saveConfig(info: ManagedSsidInfo): Completable = Completable.fromAction {
        realmProvider.getRealm().use { realm ->
            realm.executeTransaction { r ->
                val config = r.where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", info.ssidMasterId)
                    .findFirst()
                    ?: RealmSSIDConfig.build(info.ssidMasterId, null, null, null).let { r.copyToRealm(it) }
                // Setting a field on the managed object inside the transaction is what persists
                // it.
                config.isSsidAutoAuth = info.autoConnectionAvailable
            }
        }
    }

    /**
     * Only the config whose ssidMasterId matches is touched; when none exists the transaction
     * commits with no change.
     */
    override fun deleteAccessPoints(key: String?, ssidMasterId: Int): Single<Unit> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            realm.executeTransaction { r ->
                r.where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", ssidMasterId)
                    .findFirst()
                    ?.clearLastUpdate()
            }
        }
    }

    override fun saveConfigDate(date: Date, networkId: Int): Single<Unit> =
        Single.fromCallable { updateConfigDate(date, networkId) }

    override fun replaceSsidMasters(list: List<RealmSSIDMaster>): Completable = Completable.fromAction {
        realmProvider.getRealm().use { realm ->
            realm.executeTransaction { it.insertOrUpdate(list) }
        }
    }

    /**
     * With removeOrphans true every master is deleted and the list inserted in the same
     * transaction, so the table ends up holding exactly the list; with false, rows missing from
     * the list stay, as in replaceSsidMasters.
     */
    override fun replaceSsidMastersAndCleanup(
        list: List<RealmSSIDMaster>,
        removeOrphans: Boolean
    ): Completable =
        Completable.fromAction {
            realmProvider.getRealm().use { realm ->
                realm.executeTransaction { r ->
                    if (removeOrphans) {
                        r.delete(RealmSSIDMaster::class.java)
                    }
                    r.insertOrUpdate(list)
                }
            }
        }

    /**
     * Runs synchronously on the caller's thread; networkId is matched against ssidMasterId, and a
     * missing config leaves the date unset.
     */
    override fun updateConfigDate(date: Date, networkId: Int) {
        realmProvider.getRealm().use { realm ->
            realm.executeTransaction { r ->
                r.where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", networkId)
                    .findFirst()
                    ?.lastConnectionDate = date
            }
        }
    }

    /**
     * Unlike the SSID overload, this one reads all masters and narrows them by condition.regions
     * before joining them with configs.
     */
    override fun getAccessPointByBssid(condition: FilterCondition): Single<List<SsidListCellItem>> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            val internetTerms: ArrayList<InternetTerms> = realm.where(RealmInternetTerms::class.java)
                .findAll()
                .mapTo(ArrayList()) { toTerms(it) }
            val masters: ArrayList<SSIDMaster> = realm.where(RealmSSIDMaster::class.java)
                .findAll()
                .mapTo(ArrayList()) { toAccessPoint(it, internetTerms) }
            toSortedSsidItems(realm, filterByRegions(masters, condition.regions))
        }
    }

    companion object {
        const val defaultCode = 0

        /**
         * Input order is kept. Example: with userRegions [r1], a master with [r2, r1] is kept,
         * while one with [r3] or with no regions is dropped.
         */
        fun filterByRegions(
            ssidMasters: ArrayList<SSIDMaster>,
            userRegions: List<RegionCategory>
        ): ArrayList<SSIDMaster> {
            val regions = ArrayList<SSIDMaster>()
            for (master in ssidMasters) {
                // A master is kept if it shares at least one region with the user. An empty
                // userRegions filters nothing.
                if (userRegions.isNotEmpty() && !master.regions.any { o -> userRegions.contains(o) }) continue
                regions.add(master)
            }
            return regions
        }

        /**
         * One config query runs per master. Without a config, auto-auth defaults to true, the
         * config date is null and the connected flag is false. The sort ignores case, so "abc"
         * comes before "Bcd".
         */
        fun toSortedSsidItems(realm: Realm, ssidMasters: ArrayList<SSIDMaster>): List<SsidListCellItem> = ssidMasters
            .map {
                val config = realm
                    .where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", it.id)
                    .findFirst()
                SsidListCellItem(
                    it.ssid, it.id,
                    config?.isSsidAutoAuth ?: true,
                    it.areaSignIconUrl,
                    config?.getConfigDate(),
                    config?.lastConnectionDate != null
                )
            }
            .sortedWith(compareBy<SsidListCellItem, String>(String.CASE_INSENSITIVE_ORDER) { it.ssid })

        fun toTerms(terms: RealmInternetTerms): InternetTerms {
            return InternetTerms(
                terms.categoryCd,
                terms.internetTermsName,
                terms.internetTermsUrl
            )
        }

        /**
         * The terms row is searched twice with the same predicate, so name and URL always come
         * from the same first match, or are both null.
         */
        fun toAccessPoint(
            master: RealmSSIDMaster,
            internetTerms: ArrayList<InternetTerms>
        ): SSIDMaster {
            return SSIDMaster(
                master.id,
                master.ssid,
                master.passphrase,
                master.serviceCategory,
                master.regions,
                master.areaSignIconUrl,
                master.isPrivateNetwork,
                master.securityMode,
                master.captivePortalDetection,
                master.redirectUrl,
                master.internetTermCd,
                master.versionFrom,
                master.endpoints,
                master.isInternalNetwork,
                master.displayUsageLimit,
                master.serviceDescription,
                master.prUrl,
                master.evilTwinFlag,
                master.autoAuthDefault,
                internetTerms.firstOrNull { master.internetTermCd == it.categoryCd }?.internetTermsName,
                internetTerms.firstOrNull { master.internetTermCd == it.categoryCd }?.internetTermsUrl
            )
        }

    }

    /**
     * ssidMasterId is used for both lookups. The result is null when no master has
     * that id.
     */
    fun RealmAuthHistory.toAccessPointDetail(): ConnectionHistory? {
        // Both queries use ssidMasterId; a missing config still yields an item with auto-auth
        // true, while a missing master makes the whole result null.
        return realmProvider.getRealm().use { realm ->
            val ssid = realm.where(RealmSSIDMaster::class.java).equalTo("id", ssidMasterId).findFirst()
            val config =
                realm.where(RealmSSIDConfig::class.java).equalTo("ssidMasterId", ssidMasterId).findFirst()
            ssid?.let {
                ConnectionHistory(
                    loginTime, ssid.ssid, ssidMasterId,
                    ssid.areaSignIconUrl,
                    config?.isSsidAutoAuth ?: true,
                    config?.getConfigDate(),
                    config?.lastConnectionDate != null
                )
            }
        }
    }
}
