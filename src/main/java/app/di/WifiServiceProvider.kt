/*
 * Serves one of two bindings by providerId: id 0 gives an OkHttpClient from ApiKeyClientHolder,
 * and any other id gives a WifiManager.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

import android.content.Context
import android.net.wifi.WifiManager
import api2.ApiKeyClientHolder
import core.AppModule

/**
 * Provides the API key HTTP client or the Wi-Fi manager, depending on [providerId].
 */
class WifiServiceProvider(
  val module: AppModule,
  val contextProvider: Provider<*>,
  val providerId: Int
) : Factory<Any> {
  override fun get(): Any {
    return when (providerId) {
      0 -> {
        // For id 0, the provider named contextProvider must yield the header key as a String.
        val headerApiKey = contextProvider.get() as String
        val value = ApiKeyClientHolder(headerApiKey).client.value as OkHttpClient
        AppModule.requireProvided(value)
        value
      }
      else -> {
        val context = contextProvider.get() as Context
        // The Wi-Fi service is taken from the application context, as Android advises for
        // WifiManager.
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
      }
    }
  }
}
