/*
 * Puts three headers on each request and forwards it. The provider's userAgent value goes into
 * x-api-key. The User-Agent is resolved from a string resource via the provider's context, and
 * Accept-Language comes from SourceCombiner. Exceptions from the rest of the chain are turned into
 * responses instead of being thrown: an IOException becomes a 504 and any other Exception a 500.
 * Each has an empty body and a fixed message, so failure shows only in the status code.
 */
package api2

import android.util.Log
import com.fenletia.jfw2.api.GigarakuOnlyCustomUAOkHttpClientProvider
import com.fenletia.jw2.R
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import util.SourceCombiner
import java.io.IOException

class GigarakuUserAgentInterceptor internal constructor(
    private val provider: GigarakuOnlyCustomUAOkHttpClientProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val protocol = Protocol.HTTP_1_1
        val originalRequest = chain.request()

        //----------------------------------------------------------------
        // リクエスト前の処理：ヘッダーの追加/整理を行う。
        //----------------------------------------------------------------
        val request: Request = originalRequest.let {
            val builder = it.newBuilder()
            // header() overwrites a caller-supplied x-api-key. The value is read from
            // provider.userAgent on each request.
            builder.header("x-api-key", provider.userAgent)
            // The resource lookup runs per request through the provider's context, which must
            // therefore remain valid while the client is used.
            builder.header("User-Agent", provider.context.getString(R.string.japan_wifi_2_user_agent))
            builder.header("Accept-Language", SourceCombiner.language())
            builder.build()
        }

        // Both catch branches return a Response, so retry and error handling upstream see a status
        // code, never an exception.
        return try {
            //----------------------------------------------------------------
            // リクエスト実行/結果取得
            //----------------------------------------------------------------
            val response = chain.proceed(request)

            response
            //----------------------------------------------------------------
            // レスポンス後の処理：エラーハンドリング/変換
            //----------------------------------------------------------------
        } catch (e: IOException) {
            Log.e("NetworkInterceptor", "ネットワークエラー: ${e.message}", e)
            // The response is tied to originalRequest, the request before the headers above were
            // added.
            Response.Builder()
                .request(originalRequest)
                .protocol(protocol)
                .code(504)
                .message("ネットワーク接続が利用できません。しばらくたってからもう一度お試しください。")
                .body(byteArrayOf().toResponseBody(null))
                .build()
        } catch (e: Exception) {
            Log.e("NetworkInterceptor", "予期しないエラー: ${e.message}", e)
            // Reached only for non-IOException failures, including runtime exceptions from later
            // interceptors, since the IOException branch is checked first.
            Response.Builder()
                .request(originalRequest)
                .protocol(protocol)
                .code(500)
                .message("内部エラーが発生しました。しばらくたってからもう一度お試しください。")
                .body(byteArrayOf().toResponseBody(null))
                .build()
        }
    }
}
