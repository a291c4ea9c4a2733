package app.repository.accesspoint

import app.config.FilterCondition
import app.wifi.AccessPointInfo
import app.wifi.ManagedSsidInfo
import reactive.FlowableMapper
import reactive.Single
import reactive.completable.Completable
import java.util.Date

/**
 * Most calls return a nullable Single, so callers must handle a null stream; config and terms
 * saves return Completable.
 */
interface AccessPointRepository {
    fun getAuthHistory(): Single?
    fun saveAuthIdentifiers(authIdentifierList: List<*>): Single?
    fun getSsidConfigs(): Single?
    fun saveConfigDate(date: Date, ssidMasterId: Int): Single?
    fun getAccessPointByBssid(bssid: String?): FlowableMapper?
    fun saveConfig(config: ManagedSsidInfo): Completable
    fun saveTerms(terms: List<*>): Completable
    fun saveAuthorization(condition: FilterCondition?): Single?
    fun getAccessPoints(): Single?
    fun updateConfigDate(date: Date?, ssidMasterId: Int)
    fun getEndpointByName(endpoint: String): Single?
    fun updateSsidMasters(ssidMasterList: List<AccessPointInfo>): Single?
    fun replaceSsidMastersAndCleanup(ssidMasterList: List<AccessPointInfo>, keepUnused: Boolean): Completable
}
