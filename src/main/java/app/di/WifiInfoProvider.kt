package app.di

import dagger.internal.Factory
import javax.inject.Provider

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import core.AppModule
import wifiservice.WifiConnectionRepository

/**
 * Wi-Fi connection repository factory
 */
class WifiInfoProvider(
  val module: AppModule,
  val wifiManagerProvider: Provider<WifiManager>,
  val connectivityManagerProvider: Provider<ConnectivityManager>
) : Factory<Any> {
  /** AppComponent's form: the Wi-Fi and connectivity managers from the index factories that build them. */
  @Suppress("UNCHECKED_CAST")
  constructor(module: AppModule, wifiManagerFactory: Factory<Any>, connectivityManagerFactory: Factory<Any>) :
    this(module, wifiManagerFactory as Provider<WifiManager>, connectivityManagerFactory as Provider<ConnectivityManager>)

  /**
   * Builds a new repository per call from a freshly resolved WifiManager and ConnectivityManager.
   */
  override fun get(): Any {
    return WifiConnectionRepository(wifiManagerProvider.get(),
        connectivityManagerProvider.get())
  }
}
