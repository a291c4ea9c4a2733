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
  /**
   * Wraps the injected Retrofit in a new ContentRemoteSource on each call.
   */
  override fun get(): Any {
    return ContentRemoteSource(
      retrofitProvider.get()
    )
  }
}
