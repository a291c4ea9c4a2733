package api2

import android.content.Context
import com.fenletia.jw2.R
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds the default Retrofit: the API base URL, the given client, Moshi bodies and RxJava 2 calls. */
class RetrofitFactory(
    private val context: Context,
    private val moshi: Moshi,
    private val client: OkHttpClient
) : () -> Retrofit {
    override fun invoke(): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.api_base_url))
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
