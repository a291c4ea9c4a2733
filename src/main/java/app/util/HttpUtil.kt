/*
 * Sends a string as a POST body with Basic authorization and parses the reply as JSON.
 * postParameter writes the body, checks the status, unwraps gzip when the server says so and reads
 * the whole reply as UTF-8 text. A non-200 status or an exception inside the request yields null.
 */
package app.util

import android.util.Base64

import androidx.activity.z_2

import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.zip.GZIPInputStream

import org.json.JSONObject

public class HttpUtil {
    public companion object Poster {
        public fun postParameter(
            urlStr: String,
            param: String,
        ): JSONObject? {
            val log: Int = HttpUtil.defaultValue
            val connection = URL(urlStr).openConnection() as HttpURLConnection
            try {
                // The two z_2 values are joined by a slash, then Base64-encoded without line
                // breaks.
                val userPass: String = z_2.w + "/" + z_2.x
                val str: String = Base64.encodeToString(userPass.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                connection.setRequestProperty("Authorization", "Basic ".plus(str))
                // Requesting gzip lets the server compress the reply, so the Content-Encoding
                // check below decides whether to decompress.
                connection.setRequestProperty("Accept-Encoding", "gzip")
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connect()
                val Print = PrintStream(connection.outputStream)
                Print.print(param)
                Print.close()
                val code: Int = connection.responseCode

                if (code != HttpURLConnection.HTTP_OK) {
                    return null
                }

                val content = connection.getHeaderField("Content-Encoding")
                var stream: InputStream = connection.inputStream
                // A missing header leaves the raw stream in use.
                if (content != null && content.lowercase() == "gzip") {
                    stream = GZIPInputStream(connection.inputStream)
                }
                val reader = InputStreamReader(stream, Charsets.UTF_8).buffered()
                // Text that is not a JSON object throws here and is caught below, giving null.
                return JSONObject(reader.readText())

            } catch (e: SocketTimeoutException) {
                val log: Int = HttpUtil.defaultValue
                return null
            } catch (e: ConnectException) {
                val log: Int = HttpUtil.defaultValue
                return null
            } catch (e: Exception) {
                val log: Int = HttpUtil.defaultValue
                e.toString()
                return null
            } finally {
                // Runs on success and failure alike, after the return value is computed.
                connection.disconnect()
            }
        }

        @JvmField
        public val defaultValue: Int = 0
    }
}
