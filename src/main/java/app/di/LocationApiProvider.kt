package app.di

import dagger.internal.Factory
import javax.inject.Provider

import app.content.ContentRemoteSource
import core.AppModule
import retrofit2.Retrofit

class LocationApiProvider(
  val module: AppModule,
  val retrofitProvider: Provider<Retrofit>
) : Factory<Any> {
  /** AppComponent's form: the Retrofit from the untyped factory that builds it. */
  @Suppress("UNCHECKED_CAST")
  constructor(module: AppModule, retrofitFactory: Factory<Any>) : this(module, retrofitFactory as Provider<Retrofit>)

  /**
   * Wraps the injected Retrofit in a new ContentRemoteSource on each call.
   */
  override fun get(): Any {
    return ContentRemoteSource(
      retrofitProvider.get()
    )
  }
}
