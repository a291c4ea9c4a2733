/*
 * Derives the content API Retrofit through ContentApiRetrofitHolder from a context, an
 * OkHttpClient and a default Retrofit.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

import android.content.Context
import api2.ContentApiRetrofitHolder
import core.AppModule
import retrofit2.Retrofit

class RetrofitProvider2(
  val module: AppModule,
  val contextProvider: Provider<Context>,
  val retrofitProvider: Provider<Retrofit>,
  val httpClientProvider: Provider<OkHttpClient>
) : Factory<Any> {
  override fun get(): Any {
    val context = contextProvider.get()
    val defaultRetrofit = retrofitProvider.get()
    val okHttpClient = httpClientProvider.get()
    // The holder takes the client before the default Retrofit. Its contentRetrofit value is read
    // at once and cast to Retrofit.
    return ContentApiRetrofitHolder(context, okHttpClient, defaultRetrofit).contentRetrofit.value as Retrofit
  }
}
