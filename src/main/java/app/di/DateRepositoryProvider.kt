/*
 * Builds a new SettingsRepositoryImpl over the clock from its provider on each get();
 * DateRepositoryFactory's id 2 delegates to this.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider

import app.config.Clock
import settings.SettingsRepositoryImpl
import core.AppModule

/**
 * Date / time repository factory
 */
class DateRepositoryProvider(
  val module: AppModule,
  val dateProviderProvider: Provider<Clock>
) : Factory<Any> {
  override fun get(): Any {
    return SettingsRepositoryImpl(
      dateProviderProvider.get()
    )
  }
}
