package app.di

import app.content.ContentRemoteSource
import core.AppModule
import retrofit2.Retrofit

class LocationApiProvider(
  val module: AppModule,
  val retrofitProvider: bk.a_2<Retrofit>
) : li.b_2<Any> {
  /**
   * Wraps the injected Retrofit in a new ContentRemoteSource on each call.
   */
  override fun get(): Any {
    return ContentRemoteSource(
      retrofitProvider.get()
    )
  }
}
