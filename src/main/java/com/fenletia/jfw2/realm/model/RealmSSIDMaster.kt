/*
 * Stores an access point's master settings as a Realm object and exposes them again through
 * AccessPointInfo. Enum-like values such as service category, security mode, auto-auth default and
 * regions are kept as their integer codes, and endpoints are kept as AuthEndpointRecord rows.
 * buildFrom encodes any AccessPointInfo into a new unmanaged instance, and the getters decode the
 * codes again on every read, so a round trip gives back equal values while each stored code still
 * matches a constant.
 */
package com.fenletia.jfw2.realm.model

import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.model.AuthEndpointRecord
import app.wifi.AccessPointInfo
import app.wifi.EndPointInfo
import app.wifi.EndPointItem

/**
 * Every constructor parameter has a default, which gives the no-argument constructor Realm needs,
 * and the class and its properties are open so Realm can subclass them.
 */
open class RealmSSIDMaster  (
        @PrimaryKey open override var id:Int = 0,
        open override var ssid:String = "",
        open override var passphrase:String? = null,
        private var serviceCategoryId:Int? = null,
        private var regionIds:RealmList<Int> = RealmList<Int>(),
        open override var areaSignIconUrl:String = "",
        open override var isPrivateNetwork:Boolean = false,
        private var securityModeCode:Int = 0,
        open override var captivePortalDetection:Boolean = false,
        private var endpointRecords:RealmList<AuthEndpointRecord> = RealmList<AuthEndpointRecord>(),
        open override var redirectUrl: String? = null,
        open override var internetTermCd: Int = 0,
        open override var versionFrom: String? = null,
        open override var isInternalNetwork : Boolean = false,
        open override var displayUsageLimit:String? = null,
        open override var serviceDescription:String? = null,
        open override var prUrl: String? = null,
        open override var evilTwinFlag: Boolean = true,
        private var autoAuthDefaultCode:Int = 1



) : RealmObject(), AccessPointInfo {
    companion object {
        fun buildFrom(ssidMaster:AccessPointInfo): RealmSSIDMaster = RealmSSIDMaster().apply {
            id = ssidMaster.id
            ssid = ssidMaster.ssid
            passphrase = ssidMaster.passphrase
            // A null category is stored as a null id, which serviceCategory later decodes back to
            // null.
            serviceCategoryId = ssidMaster.serviceCategory?.code
            regionIds.clear()
            // The region list is replaced, not merged, so it holds exactly the source's codes in
            // the source's order, e.g. regions with codes 1 and 2 are stored as [1, 2].
            regionIds.addAll( ssidMaster.regions.map { it.code })
            areaSignIconUrl = ssidMaster.areaSignIconUrl
            isPrivateNetwork = ssidMaster.isPrivateNetwork
            securityModeCode = ssidMaster.securityMode.code
            captivePortalDetection = ssidMaster.captivePortalDetection
            redirectUrl = ssidMaster.redirectUrl
            internetTermCd = ssidMaster.internetTermCd
            versionFrom = ssidMaster.versionFrom
            endpointRecords.clear()
            endpointRecords.addAll(ssidMaster.endpoints.map { AuthEndpointRecord(it.authTypeCd,it.endpointId) })
            isInternalNetwork = ssidMaster.isInternalNetwork
            displayUsageLimit = ssidMaster.displayUsageLimit
            serviceDescription = ssidMaster.serviceDescription
            prUrl = ssidMaster.prUrl
            evilTwinFlag = ssidMaster.evilTwinFlag
            autoAuthDefaultCode = ssidMaster.autoAuthDefault.code
        }
    }

    /**
     * Decoding of the stored code, default 1, throws NoSuchElementException for an unknown code.
     */
    override val autoAuthDefault: SSIDAuthDefaultMode get() = SSIDAuthDefaultMode.values().first { it.code == autoAuthDefaultCode }

    /**
     * Builds a fresh list on every read, so changing the returned list never touches the stored
     * endpointRecords.
     */
    override val endpoints: List<EndPointInfo> get() {
        val result = mutableListOf<EndPointInfo>()
        result.addAll( endpointRecords.map { EndPointItem(it.authTypeCd,it.endpointId) })
        return result
    }

    // Throws NoSuchElementException when the stored code matches no security mode
    override val securityMode: SecurityMode get() = SecurityMode.values().first { it.code == securityModeCode }


    /**
     * Unlike the other decoders this one yields null instead of throwing, both for a null id and
     * for a code that no category has.
     */
    override val serviceCategory: ServiceCategory? get() = ServiceCategory.values().firstOrNull { it.code == serviceCategoryId }
    /**
     * Each stored code is decoded with first, so a single unknown region code makes the whole read
     * throw NoSuchElementException.
     */
    override val regions: List<RegionCategory> get() = regionIds.map { id -> RegionCategory.values().first { it.code == id } }

}
