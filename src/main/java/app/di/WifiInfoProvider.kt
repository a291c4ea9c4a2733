package app.di

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import core.AppModule
import wifiservice.WifiConnectionRepository

/**
 * Wi-Fi connection repository factory
 */
class WifiInfoProvider(
  val module: AppModule,
  val wifiManagerProvider: bk.a_2<WifiManager>,
  val connectivityManagerProvider: bk.a_2<ConnectivityManager>
) : li.b_2<Any> {
  /**
   * Builds a new repository per call from a freshly resolved WifiManager and ConnectivityManager.
   */
  override fun get(): Any {
    return WifiConnectionRepository(wifiManagerProvider.get(),
        connectivityManagerProvider.get())
  }
}
