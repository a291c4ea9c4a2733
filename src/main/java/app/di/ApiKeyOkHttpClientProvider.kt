package app.di

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

import api2.ApiClientHolder
import core.AppModule

/**
 * API key HTTP client factory
 */
class ApiKeyOkHttpClientProvider(
  val module: AppModule,
  apiKeyProvider: Provider<*>
) : Factory<Any> {
  /**
   * The header API key provider is held as a String provider, so get() yields the header key.
   */
  val apiKeyProvider: Provider<String> = apiKeyProvider as Provider<String>

  override fun get(): Any {
    val headerApiKey = apiKeyProvider.get()
    val value = ApiClientHolder(headerApiKey).client.value as OkHttpClient
    AppModule.requireProvided(value)
    return value
  }
}
