package app.di

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

import com.fenletia.jfw2.JapanFreeWifiApplication
import core.AppModule

/**
 * Application factory
 */
class ApplicationProvider(
  val module: AppModule,
  applicationProvider: Provider<JapanFreeWifiApplication>
) : Factory<Context> {
  /**
   * The instance provider constructor argument is stored under the Provider type so get() can resolve it.
   */
  val applicationProvider: Provider<JapanFreeWifiApplication> = applicationProvider

  override fun get(): Context {
    val application = applicationProvider.get()
    return application
  }
}
