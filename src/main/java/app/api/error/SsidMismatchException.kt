/*
 * Defines an API exception for when the SSID being authenticated differs from the SSID being
 * connected to.
 */
package app.api.error

import com.fenletia.jfw2.api.error.APIException

class SsidMismatchException(authenticatingSsid: String, connectingSsid: String?) :
    APIException(
        "Authenticating ssid \"$authenticatingSsid\" is not connecting ssid \"$connectingSsid\".",
        null
    )
