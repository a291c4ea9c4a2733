package app.di

import app.config.Clock
import settings.SettingsRepositoryImpl
import core.AppModule

/**
 * Date / time repository factory
 */
class DateRepositoryProvider(
  val module: AppModule,
  val dateProviderProvider: bk.a_2<Clock>
) : li.b_2<Any> {
  /**
   * Each call wraps the resolved Clock in a new SettingsRepositoryImpl.
   */
  override fun get(): Any {
    return SettingsRepositoryImpl(
      dateProviderProvider.get()
    )
  }
}
