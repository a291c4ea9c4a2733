package app.di

import dagger.internal.Factory
import javax.inject.Provider

import api2.ApiClientHolder
import core.AppModule

/**
 * API key HTTP client factory
 */
class ApiKeyOkHttpClientProvider(
  val module: AppModule,
  apiKeyProvider: HeaderApiKeyProvider
) : Factory<Any> {
  /**
   * The HeaderApiKeyProvider is held as a String provider, so get() yields the header key.
   */
  val apiKeyProvider: Provider<String> = apiKeyProvider

  override fun get(): Any {
    val headerApiKey = apiKeyProvider.get()
    val value = ApiClientHolder(headerApiKey).client.value as go.w_2
    AppModule.requireProvided(value)
    return value
  }
}
