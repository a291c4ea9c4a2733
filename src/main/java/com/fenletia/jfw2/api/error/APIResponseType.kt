/*
 * Maps response codes from several sources onto one enum, with each entry pairing its code string
 * with whether it counts as an error. typeOf resolves a code by exact match and falls back to
 * OTHER. The companion lists group codes for success, connection and retry checks. For the
 * gigaraku entries, gigarakuResponseToAPIResponseType cuts the WISPAccessGatewayParam element out
 * of a response body, and gigarakuXmlToAPIResponseType reads its MessageType and ResponseCode,
 * joining them with a comma into the format those entries use.
 */
package com.fenletia.jfw2.api.error

import android.util.Xml
import logging.Logger
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

enum class APIResponseType(val errorCode: String, val isError: Boolean) {
    SUCCESS("00000000", false),
    CONNECTED("00000010", false),
    NOT_FOUND("10000001", true),
    PARAMS_INSUFFICIENT("10000002", true),
    REQUEST_FORMAT_ERROR("10000003", true),
    ACCOUNT_NOT_FOUND("10000004", true),
    SERVICE_NOT_FOUND("10000005", true),
    AUTHKEY_NOT_FOUND("10010001", true),
    AUTHKEY_EXPIRED("10010002", true),
    AUTHKEY_NOT_LATEST("10010003", true),
    AUTHKEY_ALREADYACTIVATED("10010004", true),
    CONNECTION_COUNT_OVER("10020001", true),
    IP_RANGE_OUT_OF_ORDER("10020002", true),
    CONNECTION_FAILED("10020003", true),

    INTERNET_CONNECTED("20000000", false),
    CONNECTION_EVIL_TWIN("80000000", true),

    SYSTEM_ERROR("99999999", true),
    TIMEOUT("90000001", true),
    ENDPOINT_NOT_FOUND("90000003", true),
    PARSE_ERROR("90000004", true),
    DNS_LOOKUP_FAILED("90000005", true),

    OTHER("90000000", true),

    // for Hikari api response code

    HIKARI_ST_SUCCESS("0000", false),
    HIKARI_ST_CONNECTED("0010", false),
    HIKARI_ST_REPEAT("0012", false),

    HIKARI_ST_TIMEOUT("0013", true),
    HIKARI_ST_LOGIN_FAILED("1000", true),
    HIKARI_ST_INVALID_REQUEST("1001", true),
    HIKARI_ST_CONNECTION_COUNT_OVER("1008", true),
    HIKARI_ST_ACCESS_ERROR("1999", true),
    HIKARI_ST_SYSTEM_ERROR("9999", true),

    // for gigaraku api response code

    GIGARAKU_NO_ERROR_AT_REDIRECT("100,0", false),
    GIGARAKU_INITIAL_REDIRECT_MESSAGE_ERROR("100,255", true),

    GIGARAKU_LOGIN_SUCCESS("120,50", false),
    GIGARAKU_CONNECTION_COUNT_OVER("120,150", true),
    GIGARAKU_LOGIN_FAILED("120,100", true),
    GIGARAKU_AUTHENTICATION_NOTIFICATION_ERROR("120,255", true);

    companion object {

        /**
         * These hold code strings, not entries, so callers compare a raw code against them.
         */
        val successTypes = listOf(
            SUCCESS,
            HIKARI_ST_SUCCESS,
            GIGARAKU_LOGIN_SUCCESS
        )
            .map { it.errorCode }

        val connectTypes = listOf(
            SUCCESS,
            CONNECTED,
            HIKARI_ST_SUCCESS,
            HIKARI_ST_CONNECTED,
            GIGARAKU_LOGIN_SUCCESS,
            APIResponseType.INTERNET_CONNECTED
        ).map { it.errorCode }

        /**
         * Unlike the two lists above, this one holds enum entries.
         */
        val retryTypes = listOf(OTHER, TIMEOUT, SYSTEM_ERROR)

        /**
         * Only the exact string SESSION_COUNTOVER maps to a fixed code; otherwise the numeric
         * response code is returned as text, so 404 becomes "404".
         */
        fun convertCloudCode(code: String, responseCode: Int): String =
            if (code == "SESSION_COUNTOVER")
                CONNECTION_COUNT_OVER.errorCode
            else responseCode.toString()

        @Throws(Exception::class)
        fun gigarakuResponseToAPIResponseType(
            responseBody: String
        ): APIResponseType {
            // The lazy match spans line breaks but takes only the first such element, ending at
            // the nearest closing tag; if there is no match, this throws.
            val match = Regex("<WISPAccessGatewayParam[\\s\\S]*?</WISPAccessGatewayParam>")
                .find(responseBody) ?: throw Exception("XML replace Null")

            return gigarakuXmlToAPIResponseType(
                match.value.replace("&", "&amp;").replace("\\?", "&#63;")
            )
        }

        fun gigarakuXmlToAPIResponseType(xml: String): APIResponseType {

            var messageType = ""
            var responseCode = ""

            val parser: XmlPullParser = Xml.newPullParser()
            try {
                parser.setInput(StringReader(xml))
            } catch (e: XmlPullParserException) {
                Logger.log("XmlPullParser Error $e")
            }
            try {
                // Parse errors are only logged, so whatever was read before a failure is still
                // used below.
                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if ("MessageType" == parser.name) {
                            messageType = parser.nextText()
                        } else if ("ResponseCode" == parser.name) {
                            responseCode = parser.nextText()
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: Exception) {
                Logger.log("XmlPullParser Error $e")
            }

            // Both values must be non-empty. MessageType 120 with ResponseCode 50 becomes
            // "120,50", which typeOf resolves to GIGARAKU_LOGIN_SUCCESS; an unlisted pair becomes
            // OTHER.
            return if (messageType.isNotEmpty() && responseCode.isNotEmpty()) {
                typeOf("$messageType,$responseCode")
            } else OTHER
        }

        /**
         * This is a linear scan over all entries, and since every code in this enum is distinct,
         * the first match is the only one.
         */
        fun typeOf(errorCode: String): APIResponseType = entries.firstOrNull {
            it.errorCode == errorCode
        } ?: OTHER
    }
}
