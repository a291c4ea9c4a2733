package api2

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Each call builds a fresh Retrofit from the stored one, with the stored client and an added
 * RxJava 2 call adapter factory.
 */
class CallAdapterRetrofitBuilderCopy(
    val client: OkHttpClient,
    val retrofit: Retrofit
) : () -> Retrofit {
    override fun invoke(): Retrofit {
        return retrofit.newBuilder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
