/*
 * Holds one content fetch result: the required version settings plus nullable sections for the
 * update date, access points, security config, endpoints, mobile config and terms, any of which
 * may be absent.
 */
package app.content

import mobileconfig.ConfigResponse
import app.config2.ApiEndpoint
import app.config2.AppSettings
import app.config2.ContentInfo2
import app.config2.SecurityConfig
import app.config2.TermsInfo
import app.wifi.AccessPointInfo

data class ContentRepositoryResponse(
    val contentVersionInterface: AppSettings,
    val contentUpdateDateInterface : ContentInfo2?,
    val ssidMasterInterfaceList: List<AccessPointInfo>?,
    val securityConfigInterface: SecurityConfig?,
    val endpointResponseInterface: List<ApiEndpoint>?,
    val mobileConfigInterface: ConfigResponse?,
    val internetTermsInterfaceList: List<TermsInfo>?) {

    /**
     * Replaces the data-class toString, so logs show the label ContentRepositoryResponseImpl
     * rather than the class name, with every field listed in declaration order.
     */
    override fun toString(): String =
        "ContentRepositoryResponseImpl(contentVersionInterface=$contentVersionInterface" +
            ", contentUpdateDateInterface=$contentUpdateDateInterface" +
            ", ssidMasterInterfaceList=$ssidMasterInterfaceList" +
            ", securityConfigInterface=$securityConfigInterface" +
            ", endpointResponseInterface=$endpointResponseInterface" +
            ", mobileConfigInterface=$mobileConfigInterface" +
            ", internetTermsInterfaceList=$internetTermsInterfaceList)"
}
