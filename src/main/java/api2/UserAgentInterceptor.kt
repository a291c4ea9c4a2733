package api2

import android.util.Log
import com.fenletia.jfw2.api.WifiNetworkOnlyCustomUAOkHttpClientProvider
import com.fenletia.jw2.R
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import util.SourceCombiner
import java.io.IOException

/** The Wi-Fi-only client's headers (key, connectivity User-Agent, language); failures become 504 / 500 responses. */
class UserAgentInterceptor internal constructor(
    private val provider: WifiNetworkOnlyCustomUAOkHttpClientProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()
            .header("x-api-key", provider.userAgent)
            .header("User-Agent", provider.context.getString(R.string.connectivity_user_agent))
            .header("Accept-Language", SourceCombiner.language())
            .build()
        fun fallback(code: Int, message: String) = Response.Builder()
            .request(originalRequest).protocol(Protocol.HTTP_1_1).code(code).message(message)
            .body(byteArrayOf().toResponseBody(null)).build()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            Log.e("NetworkInterceptor", "ネットワークエラー: ${e.message}", e)
            fallback(504, "ネットワーク接続が利用できません。しばらくたってからもう一度お試しください。")
        } catch (e: Exception) {
            Log.e("NetworkInterceptor", "予期しないエラー: ${e.message}", e)
            fallback(500, "内部エラーが発生しました。しばらくたってからもう一度お試しください。")
        }
    }
}
