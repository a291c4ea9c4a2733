package app.di

import android.content.Context
import com.fenletia.jfw2.api.WifiNetworkOnlyCustomUAOkHttpClientProvider
import core.AppModule
import network.wifi.NetworkProvider

/**
 * Wi-Fi-network-only HTTP client with custom user agent factory
 */
class WifiOkHttpClientProvider(
  val module: AppModule,
  val contextProvider: bk.a_2<Context>,
  val apiKeyProvider: bk.a_2<String>,
  val networkPropertiesProvider: bk.a_2<NetworkProvider>
) : li.b_2<Any> {
  override fun get(): Any {
    val context = contextProvider.get()
    val headerApiKey = apiKeyProvider.get()
    val networkPropertiesRepository = networkPropertiesProvider.get()
    // Each call builds a new holder with the header key and network repository, then reads its
    // lazy client.
    val value = WifiNetworkOnlyCustomUAOkHttpClientProvider(
      context,
      headerApiKey,
      networkPropertiesRepository
    ).client.value as go.w_2
    // The client goes through AppModule.requireProvided before it is returned.
    AppModule.requireProvided(value)
    return value
  }
}
