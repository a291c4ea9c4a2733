/*
 * Wraps the Retrofit from its provider in a ContentRemoteSource, exposed as a ContentSource.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider

import app.content.ContentRemoteSource
import app.content.ContentSource
import core.AppModule
import retrofit2.Retrofit

class LocationApiProvider(
  val module: AppModule,
  val retrofitProvider: Provider<Retrofit>
) : Factory<ContentSource> {
  /** AppComponent's form: the Retrofit from the untyped factory that builds it. */
  @Suppress("UNCHECKED_CAST")
  constructor(module: AppModule, retrofitFactory: Factory<Any>) : this(module, retrofitFactory as Provider<Retrofit>)

  /**
   * The provider is resolved on every call, so each get() gives a new source. Because of the
   * secondary constructor's unchecked cast, a factory that does not yield a Retrofit fails here.
   */
  override fun get(): ContentSource {
    return ContentRemoteSource(
      retrofitProvider.get()
    )
  }
}
