/*
 * Defines the shape of a content response and how it maps to the app's settings interfaces. The
 * generated JSON adapters fill nested data classes, and each class implements an app interface so
 * callers depend on the interface rather than this layout. The top level carries three version
 * records and optional sections: mobile config, security, endpoint lists, SSID entries and
 * internet terms. EvilTwin keeps its DNS addresses as one comma-separated string and exposes them
 * as a list through a property that splits the string on read and rebuilds it on write.
 */
package com.fenletia.jfw2.api.content

import app.wifi.AccessPointInfo
import app.wifi.EndPointInfo
import app.config2.ApiEndpoint
import app.config2.AppSettings
import app.config2.AppVersion
import app.config2.ContentInfo2
import app.config2.SecurityConfig
import app.config2.TermsInfo
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.config.NetworkSettings
import mobileconfig.ConfigResponse
import mobileconfig.MobileConfigItem

/**
 * The three version records are required. Every other section is nullable, so callers must handle
 * a response that lacks it.
 */
@JsonClass(generateAdapter = true)
data class GetContentResponse(

    override val app: Version,
    override val profile: Version,
    override val content: Version,

    val updateDate: UpdateDate?,
    val mobileConfig: MobileConfig?,
    val security: Security?,
    val endpointLists: List<EndpointLists>?,
    val ssidInfos: List<SSIDItem>?,
    val internetTerms: List<InternetTerms>?

) : AppSettings {

    @JsonClass(generateAdapter = true)
    data class Version(
        override val isUpdate: Boolean,
        override val version: String
    ) : AppVersion

    @JsonClass(generateAdapter = true)
    data class UpdateDate(
        override val content: String
    ) : ContentInfo2

    /**
     * Maps the JSON keys "android" and "common" to the interface's property names. The android
     * list is required, and the common list may be null.
     */
    @JsonClass(generateAdapter = true)
    data class MobileConfig(
        @Json(name = "android") override val configItemList: List<ConfigItem>,
        @Json(name = "common") override val commonConfigItemList: List<ConfigItem>?
    ) : ConfigResponse

    @JsonClass(generateAdapter = true)
    data class ConfigItem(
        override val key: String,
        override val value: String
    ) : MobileConfigItem

    /**
     * Each SSID entry has its own list of endpoints. Nullable fields such as passphrase and
     * redirectUrl can be absent for a given SSID.
     */
    @JsonClass(generateAdapter = true)
    data class SSIDItem(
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
        override val endpoints: List<EndPoint>,
        override val isInternalNetwork: Boolean,
        override val displayUsageLimit: String?,
        override val serviceDescription: String?,
        override val prUrl: String?,
        override val evilTwinFlag: Boolean,
        override val autoAuthDefault: SSIDAuthDefaultMode
    ) : AccessPointInfo

    @JsonClass(generateAdapter = true)
    data class InternetTerms(
        override val categoryCd: Int,
        override val internetTermsName: String,
        override val internetTermsUrl: String
    ) : TermsInfo

    /**
     * Maps the JSON key "evilTwin" to the interface's list.
     */
    @JsonClass(generateAdapter = true)
    data class Security(
        @Json(name = "evilTwin") override val securityConfigItemList: List<EvilTwin>
    ) : SecurityConfig

    @JsonClass(generateAdapter = true)
    data class EndpointLists(
        override val endpointId: Int,
        override val endpoint: String
    ) : ApiEndpoint

    @JsonClass(generateAdapter = true)
    data class EndPoint(
        override val authTypeCd: Int,
        override val endpointId: Int,
    ) : EndPointInfo {
        /**
         * This property has no backing field, so idOf runs again on every read of authTypeCd.
         */
        val authType: EndpointAuthIdentifierID
            get() = EndpointAuthIdentifierID.idOf(this.authTypeCd)
    }

    /**
     * The JvmName getters keep these properties' generated accessors from clashing with the
     * explicit getAuthTypeCd and isRegex overrides below.
     */
    @JsonClass(generateAdapter = true)
    data class EvilTwin(
        @get:JvmName("authTypeCdValue") val authTypeCd: Int,
        @Json(name = "value") var _dnsAddress: String,
        @get:JvmName("isRegexValue") val isRegex: Boolean
    ) : NetworkSettings {
        override fun getAuthTypeCd(): Int = authTypeCd

        override fun isRegex(): Boolean = isRegex

        override fun getDnsAddress(): List<String> = dnsAddress

        /**
         * The getter splits on commas without trimming. For example, "a, b" reads back as "a" and
         * " b".
         */
        @get:JvmName("dnsAddressList") @set:JvmName("dnsAddressList")
        var dnsAddress: List<String>
            get() = _dnsAddress.split(",")
            set(value) {
                // Clearing the string first stops old addresses from being kept when a new list is
                // assigned.
                _dnsAddress = ""
                // A leading blank entry is dropped. For example, ["", "x"] is stored as "x", and
                // an empty list leaves the string empty.
                value.forEach {
                    // A blank current value is replaced rather than joined with a comma
                    _dnsAddress = if (_dnsAddress.isBlank()) it else _dnsAddress.plus(",").plus(it)
                }
            }
    }

}
