package app.di

import dagger.internal.Factory
import javax.inject.Provider

import store.SharedStore as NativeAdViewModel
import app.endpoint.RealmEndpointSource
import app.lifecycle.ActionBus
import com.fenletia.jfw2.realm.RealmProvider
import core.AppModule

/**
 * Provides the realm endpoint source or the native ad view model, depending on [providerId].
 */
class StorageProvider(
  val module: AppModule,
  val provider: Provider<*>,
  val providerId: Int
) : Factory<Any> {
  override fun get(): Any {
    // Id 0 expects a RealmProvider from the provider and other ids expect an ActionBus. A mismatch
    // throws ClassCastException.
    return when (providerId) {
      0 -> {
        RealmEndpointSource(
          provider.get() as RealmProvider
        )
      }
      else -> {
        NativeAdViewModel(
          provider.get() as ActionBus
        )
      }
    }
  }
}
