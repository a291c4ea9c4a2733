package app.di

import android.content.Context
import api2.ContentApiRetrofitHolder
import core.AppModule
import retrofit2.Retrofit

class RetrofitProvider2(
  val module: AppModule,
  val contextProvider: bk.a_2<Context>,
  val retrofitProvider: bk.a_2<Retrofit>,
  val httpClientProvider: bk.a_2<go.w_2>
) : li.b_2<Any> {
  override fun get(): Any {
    val context = contextProvider.get()
    val defaultRetrofit = retrofitProvider.get()
    val okHttpClient = httpClientProvider.get()
    // Each call builds a new holder and returns its contentRetrofit lazy value.
    return ContentApiRetrofitHolder(context, okHttpClient, defaultRetrofit).contentRetrofit.value as Retrofit
  }
}
