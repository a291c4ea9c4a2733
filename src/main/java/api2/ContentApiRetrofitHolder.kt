/*
 * Lazily derives a Retrofit from the given one on first access, using the given OkHttpClient and
 * the content API base URL from resources. Later accesses reuse that instance.
 */
package api2

import android.content.Context
import com.fenletia.jw2.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ContentApiRetrofitHolder constructor(
    private val context: Context,
    okHttpClient: OkHttpClient,
    originalRetrofit: Retrofit
){

    private val retrofit = originalRetrofit
    val contentRetrofit: Lazy<Retrofit> = lazy {
        retrofit.newBuilder()
            .baseUrl(context.getString(R.string.content_api_base_url))
            .client(okHttpClient)
            .build()
    }
}
