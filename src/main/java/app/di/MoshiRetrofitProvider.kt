package app.di

import android.content.Context
import api2.RetrofitFactory
import core.AppModule
import retrofit2.Retrofit

/**
 * Moshi-based Retrofit factory
 */
class MoshiRetrofitProvider(
  val module: AppModule,
  val contextProvider: bk.a_2<Context>,
  val httpClientProvider: bk.a_2<go.w_2>,
  val moshiProvider: bk.a_2<th.g0_2>
) : li.b_2<Any> {
  override fun get(): Any {
    val context = contextProvider.get()
    val okHttpClient = httpClientProvider.get()
    val moshi = moshiProvider.get()
    // The lazy is read immediately, so the Retrofit is built during this call.
    return AppModule.createLazy(RetrofitFactory(context, moshi, okHttpClient)).value as Retrofit
  }
}
