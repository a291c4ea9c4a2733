/*
 * Serves three bindings from one class by providerId. Id 0 gives an AccessPointRepositoryImpl over
 * a realm provider and clock, and id 2 gives a SettingsRepositoryImpl built through
 * DateRepositoryProvider. Any other id gives a DateRefreshEffect over an action bus and a settings
 * repository.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider

import app.config.Clock
import app.dispatch.DateRefreshEffect
import app.lifecycle.ActionBus
import app.realm.accesspoint.AccessPointRepositoryImpl
import settings.SettingsRepository
import core.AppModule as ApplicationModule
import com.fenletia.jfw2.realm.RealmProvider
import core.AppModule

/**
 * Provides the access point repository or the date refresh effect, depending on [providerId].
 */
class DateRepositoryFactory(
  val target: Any,
  val firstProvider: Provider<*>,
  val secondProvider: Provider<*>,
  val providerId: Int
) : Factory<Any> {
  /**
   * AppComponent's two-argument form: id 2, the date repository (DateRepositoryProvider) over the
   * clock.
   */
  constructor(module: AppModule, clockProvider: Provider<Clock>) : this(module, clockProvider, clockProvider, 2)

  override fun get(): Any {
    return when (providerId) {
      0 -> {
        // Casts target to AppModule only as a type check; a target of any other type throws
        // ClassCastException.
        target as AppModule
        AccessPointRepositoryImpl(
          firstProvider.get() as RealmProvider,
          secondProvider.get() as Clock
        )
      }
      // A new DateRepositoryProvider is made on each call and only firstProvider is read, which is
      // why the two-argument constructor can pass the clock provider twice.
      2 -> DateRepositoryProvider(target as AppModule, firstProvider as Provider<Clock>).get()
      else -> {
        target as ApplicationModule
        DateRefreshEffect(
          firstProvider.get() as ActionBus,
          secondProvider.get() as SettingsRepository
        )
      }
    }
  }
}
