/*
 * Serves one of two bindings from four untyped providers, picked by providerId: id 0 builds an
 * ApiConnectivityRepository, and any other id builds a WifiSecurityChecker. The meaning of each
 * provider slot depends on the id, so the caller must wire the slots in the order the chosen
 * branch reads them.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.config.DeviceInfo
import app.settings.WifiSecurityChecker
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import core.AppModule

/**
 * Provides the API connectivity repository or the Wi-Fi security checker, depending on [providerId].
 */
class ConnectivityRepositoryProvider(
  val module: AppModule,
  val firstProvider: Provider<*>,
  val secondProvider: Provider<*>,
  val thirdProvider: Provider<*>,
  val fourthProvider: Provider<*>,
  val providerId: Int
) : Factory<Any> {
  override fun get(): Any {
    // Each get() resolves all four providers and builds a new object. A slot holding the wrong
    // type throws ClassCastException at its cast.
    return when (providerId) {
      0 -> {
        val context = firstProvider.get() as Context
        val realmProvider = secondProvider.get() as RealmProvider
        val deviceInfo = thirdProvider.get() as DeviceInfo
        val customUAOkHttpClient = fourthProvider.get() as OkHttpClient
        // Device info and the realm provider swap places here relative to their slots, third and
        // second.
        ApiConnectivityRepository(context, deviceInfo, realmProvider, customUAOkHttpClient)
      }
      else -> {
        val wifiManager = firstProvider.get() as WifiManager
        val connectivityManager = secondProvider.get() as ConnectivityManager
        val realmProvider = thirdProvider.get() as RealmProvider
        val deviceInfo = fourthProvider.get() as DeviceInfo
        WifiSecurityChecker(wifiManager, connectivityManager, realmProvider, deviceInfo)
      }
    }
  }
}
