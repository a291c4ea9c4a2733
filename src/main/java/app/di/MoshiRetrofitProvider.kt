/*
 * Builds a Retrofit through RetrofitFactory from a context, an OkHttpClient and a Moshi instance.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

import android.content.Context
import api2.RetrofitFactory
import core.AppModule
import retrofit2.Retrofit

/**
 * Moshi-based Retrofit factory
 */
class MoshiRetrofitProvider(
  val module: AppModule,
  val contextProvider: Provider<Context>,
  val httpClientProvider: Provider<OkHttpClient>,
  val moshiProvider: Provider<Moshi>
) : Factory<Any> {
  override fun get(): Any {
    val context = contextProvider.get()
    val okHttpClient = httpClientProvider.get()
    val moshi = moshiProvider.get()
    // The factory takes moshi before the client, unlike the order the providers are resolved
    // above. A new RetrofitFactory is made on every get(), and its value is read at once and cast
    // to Retrofit.
    return AppModule.createLazy(RetrofitFactory(context, moshi, okHttpClient)).value as Retrofit
  }
}
