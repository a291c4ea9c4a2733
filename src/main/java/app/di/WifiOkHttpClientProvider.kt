/*
 * Builds an OkHttpClient through WifiNetworkOnlyCustomUAOkHttpClientProvider from a context, a
 * header API key and a NetworkProvider. The secondary constructor casts the API key factory
 * unchecked, so a factory that does not yield a String fails when get() uses it.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

import android.content.Context
import com.fenletia.jfw2.api.WifiNetworkOnlyCustomUAOkHttpClientProvider
import core.AppModule
import network.wifi.NetworkProvider

/**
 * Wi-Fi-network-only HTTP client with custom user agent factory
 */
class WifiOkHttpClientProvider(
  val module: AppModule,
  val contextProvider: Provider<Context>,
  val apiKeyProvider: Provider<String>,
  val networkPropertiesProvider: Provider<NetworkProvider>
) : Factory<Any> {
  /** AppComponent's form: the header API key from the index factory that gives it. */
  @Suppress("UNCHECKED_CAST")
  constructor(
    module: AppModule,
    contextProvider: Provider<Context>,
    apiKeyFactory: Factory<Any>,
    networkPropertiesProvider: Provider<NetworkProvider>
  ) : this(module, contextProvider, apiKeyFactory as Provider<String>, networkPropertiesProvider)

  /**
   * Resolves all three providers and builds a new client holder on each call.
   */
  override fun get(): Any {
    val context = contextProvider.get()
    val headerApiKey = apiKeyProvider.get()
    val networkPropertiesRepository = networkPropertiesProvider.get()
    val value = WifiNetworkOnlyCustomUAOkHttpClientProvider(
      context,
      headerApiKey,
      networkPropertiesRepository
    ).client.value as OkHttpClient
    // The client passes through AppModule.requireProvided before it is returned.
    AppModule.requireProvided(value)
    return value
  }
}
