package com.fenletia.jfw2.util

import android.util.Xml
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import app.config.DLinkAuthentication
import logging.Logger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.StringReader

/**
 * Reads portal XML responses into value objects. Any field whose tag is absent stays an empty
 * string.
 */
class DLinkXMLParser {

    companion object {

        /**
         * Only the listed wlanEapPortal elements are read and any other tag is skipped. If a tag
         * repeats, its last value wins.
         */
        fun parseEndPointUrlParam(responseBody: String): DLinkEndPointUrlParam {
            var location = ""
            var logoutUrl = ""
            var continueUrl = ""
            var externalUrl = ""
            var ssid = ""
            var bssid = ""
            var model = ""
            var tags = ""
            var clientIP = ""
            var mac = ""

            val parser = Xml.newPullParser()
            try {
                parser.setInput(StringReader(responseBody))
            } catch (exception: XmlPullParserException) {
                Logger.error("XmlPullParser Error $exception")
            }
            // A parse error ends the scan but keeps the fields already read, so malformed input
            // gives a partly filled result rather than throwing.
            try {
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        when (parser.name) {
                            "wlanEapPortal_ExternalLogoutUrl_" -> {
                                // nextText only accepts text content. An element with child tags
                                // throws, which ends the scan through the catch below.
                                logoutUrl = parser.nextText()
                            }
                            "wlanEapPortal_ExternalUrl_" -> {
                                externalUrl = parser.nextText()
                            }
                            "wlanEapPortal_externalRedirectURI_" -> {
                                location = parser.nextText()
                            }
                            "wlanEapPortal_ExternalContinueUrl_" -> {
                                continueUrl = parser.nextText()
                            }
                            "wlanEapPortal_ssid_" -> {
                                ssid = parser.nextText()
                            }
                            "wlanEapPortal_apmac_" -> {
                                bssid = parser.nextText()
                            }
                            "wlanEapPortal_model_" -> {
                                model = parser.nextText()
                            }
                            "wlanEapPortal_tags_" -> {
                                tags = parser.nextText()
                            }
                            "wlanEapPortal_clientIP_" -> {
                                clientIP = parser.nextText()
                            }
                            "wlanEapPortal_mac_" -> {
                                mac = parser.nextText()
                            }
                        }
                    }
                    event = parser.next()
                }
            } catch (exception: Exception) {
                Logger.error("XmlPullParser Error $exception")
            }

            // The argument order differs from the tag order above and must follow the
            // DLinkEndPointUrlParam constructor.
            return DLinkEndPointUrlParam(externalUrl, continueUrl, location, ssid, bssid, model, tags, clientIP, mac, logoutUrl)
        }

        /**
         * Follows the same pattern: a missing status or redirect_page comes back as an empty
         * string.
         */
        fun parseAuthentication(responseBody: String): DLinkAuthentication {
            var status = ""
            var redirectPage = ""

            val parser = Xml.newPullParser()
            try {
                parser.setInput(StringReader(responseBody))
            } catch (exception: XmlPullParserException) {
                Logger.error("XmlPullParser Error $exception")
            }
            try {
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        when (parser.name) {
                            "status" -> {
                                status = parser.nextText()
                            }
                            "redirect_page" -> {
                                redirectPage = parser.nextText()
                            }
                        }
                    }
                    event = parser.next()
                }
            } catch (exception: Exception) {
                Logger.error("XmlPullParser Error $exception")
            }

            return DLinkAuthentication(status, redirectPage)
        }
    }
}
