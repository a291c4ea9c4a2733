package app.di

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
  val contextProvider: bk.a_2<Context>,
  val httpClientProvider: bk.a_2<go.w_2>,
  val appConfigProvider: bk.a_2<SettingsGateway>,
  val wifiManagerProvider: bk.a_2<WifiManager>,
  val connectivityManagerProvider: bk.a_2<ConnectivityManager>
) : li.b_2<Any> {
  /**
   * All five providers are resolved on each call and a new repository is returned. The argument
   * order must match SystemServiceThroughputRepository's constructor.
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
