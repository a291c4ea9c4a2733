package app.di

import dagger.internal.Factory
import javax.inject.Provider

import com.fenletia.jfw2.JapanFreeWifiApplication
import core.AppModule

/**
 * Application factory
 */
class ApplicationProvider(
  val module: AppModule,
  applicationProvider: li.c_2<JapanFreeWifiApplication>
) : Factory<Any> {
  /**
   * The li.c_2 constructor argument is stored under the Provider type so get() can resolve it.
   */
  val applicationProvider: Provider<JapanFreeWifiApplication> = applicationProvider

  override fun get(): Any {
    val application = applicationProvider.get()
    return application
  }
}
