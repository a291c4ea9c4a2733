/*
 * Pulls login credentials out of a portal page. A regex cuts out the WISPAccessGatewayParam block
 * and its response type is checked. A pull parser then collects the embedded JSON and the
 * completion URL, and Moshi decodes the JSON. Returns Pair(login_url, Triple(ssid, cleartext
 * password, LoginCompleteURL)). Every failure throws an APIErrorException carrying the poll URL
 * and a copy of the endpoint DeviceInfo.
 */
package app.login

import android.util.Xml
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.authhistory.GigarakuLoginJson
import okhttp3.ResponseBody
import java.io.StringReader
import logging.Logger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.config.DeviceInfo
import retrofit2.Response
import com.squareup.moshi.Moshi

class GigarakuLoginParser(private val connectionRepositoryId: ConnectionRepository, private val pollUrl: String) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        p1 as Response<*>
        // Lazy [\s\S]*? matches across line breaks but stops at the first closing tag, so only the
        // first block is taken.
        val paramRegex = Regex("<WISPAccessGatewayParam[\\s\\S]*?</WISPAccessGatewayParam>")
        // The lookbehind leaves the prefix out of the match, and since . stops at a line break,
        // the value is the rest of that line; for keys "gigarakuwifi:radius-user:abc" the match is
        // abc.
        val ssidRegex = Regex("(?<=gigarakuwifi:radius-user:).*")
        val statusCode = p1.code()
        when (statusCode) {
            in 200..299 -> {} else -> {
                throw APIErrorException(APIResponseType.OTHER.errorCode.toString(),"$statusCode",null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
            }
        }
        val responseBody = p1.body() as ResponseBody? ?: throw APIErrorException(APIResponseType.OTHER.errorCode.toString(),null, Exception(), pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        val matageXml = paramRegex.find(responseBody.string()) ?: throw APIErrorException(APIResponseType.PARSE_ERROR.errorCode.toString(),"XML replace Null", null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        // Escaping bare & keeps the pull parser from rejecting the fragment as malformed XML.
        val xmlString = matageXml.value.replace("&","&amp;").replace("\\?","&#63;")
        val responseType = APIResponseType.gigarakuXmlToAPIResponseType(xmlString)
        if (responseType.isError) {
            throw APIErrorException(responseType.errorCode.toString(),"$statusCode",null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        }
        val parser = Xml.newPullParser()
        try {
            parser.setInput(StringReader(xmlString))
        } catch (e: XmlPullParserException) {
            Logger.log("XmlPullParser Error $e")
            throw APIErrorException(APIResponseType.PARSE_ERROR.errorCode.toString(),"XmlPullParser Error $e",null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        }
        // Both stay empty if their tags are absent.
        var json = ""
        var gigarakuUrl = ""
        try {
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    // nextText reads the element's text and leaves the parser on its end tag, so
                    // later elements are still reached by next(); a repeated tag overwrites the
                    // earlier value.
                    XmlPullParser.START_TAG -> when {
                        "AuthentiocationData" == parser.name -> json = parser.nextText()
                        "LoginCompleteURL" == parser.name -> {
                            gigarakuUrl = parser.nextText()
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            Logger.log("XmlPullParser Error $e")
            throw APIErrorException(APIResponseType.PARSE_ERROR.errorCode.toString(),"XmlPullParser Error $e",null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        }
        // Unquotes JSON objects that were embedded as strings and removes every space, e.g.
        // {"params":"{...}"} becomes {"params":{...}}; spaces inside values are removed too.
        json = json.replace("\"{","{").replace("}\"","}").replace(" ","")
        val moshi = Moshi.Builder().build()
                .adapter(GigarakuLoginJson::class.java).nonNull()
        val gigarakuLoginJson = moshi.fromJson(json) ?: throw APIErrorException(APIResponseType.PARSE_ERROR.errorCode.toString(),"json parse error",null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        val loginUrl = gigarakuLoginJson.params.login_url
        val ssid = ssidRegex.find(gigarakuLoginJson.keys) ?: throw APIErrorException(APIResponseType.PARSE_ERROR.errorCode.toString(),"json parse error",null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        val ssidString = ssid.value
        val psw = gigarakuLoginJson.check.cleartextPassword
        return Pair(loginUrl,Triple(ssidString,psw,gigarakuUrl))
    }
}
