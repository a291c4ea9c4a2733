/*
 * Builds a SystemServiceThroughputRepository from a context, an HTTP client, a settings gateway
 * and the Wi-Fi and connectivity managers. The secondary constructor accepts the two managers as
 * untyped factories and casts them unchecked. A factory that yields another type therefore fails
 * only when get() hands its value to the repository.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.settings.SettingsGateway
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import core.AppModule

/**
 * Throughput repository factory
 */
class ThroughputRepositoryProvider(
  val module: AppModule,
  val contextProvider: Provider<Context>,
  val httpClientProvider: Provider<OkHttpClient>,
  val appConfigProvider: Provider<SettingsGateway>,
  val wifiManagerProvider: Provider<WifiManager>,
  val connectivityManagerProvider: Provider<ConnectivityManager>
) : Factory<Any> {
  /** AppComponent's form: the Wi-Fi and connectivity managers from the index factories that build them. */
  @Suppress("UNCHECKED_CAST")
  constructor(
    module: AppModule,
    contextProvider: Provider<Context>,
    httpClientProvider: Provider<OkHttpClient>,
    appConfigProvider: Provider<SettingsGateway>,
    wifiManagerFactory: Factory<Any>,
    connectivityManagerFactory: Factory<Any>
  ) : this(module, contextProvider, httpClientProvider, appConfigProvider,
    wifiManagerFactory as Provider<WifiManager>, connectivityManagerFactory as Provider<ConnectivityManager>)

  /**
   * All five providers are resolved on each call, in constructor order, and a new repository is
   * returned every time.
   */
  override fun get(): Any {
    return SystemServiceThroughputRepository(
      contextProvider.get(),
      httpClientProvider.get(),
      appConfigProvider.get(),
      wifiManagerProvider.get(),
      connectivityManagerProvider.get()
    )
  }
}
