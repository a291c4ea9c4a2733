package app.di

import com.fenletia.jfw2.JapanFreeWifiApplication
import core.AppModule

/**
 * Application factory
 */
class ApplicationProvider(
  val module: AppModule,
  applicationProvider: li.c_2<JapanFreeWifiApplication>
) : li.b_2<Any> {
  /**
   * The li.c_2 constructor argument is stored under the bk.a_2 type so get() can resolve it.
   */
  val applicationProvider: bk.a_2<JapanFreeWifiApplication> = applicationProvider

  override fun get(): Any {
    val application = applicationProvider.get()
    return application
  }
}
