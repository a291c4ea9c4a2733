package app.di

import app.content.ContentStore
import app.location.event.AnalyticsDispatcher
import app.location.event.LocationEventRepository
import app.mapdata.MapView2
import app.repository.MemberRepository
import core.AppModule
import location.LocationProviderClient

/**
 * Location event repository factory
 */
class AnalyticsProvider(
  val module: AppModule,
  val analyticsDispatcherProvider: bk.a_2<AnalyticsDispatcher>,
  val memberInformationRepositoryProvider: bk.a_2<MemberRepository>,
  val locationProviderClientProvider: bk.a_2<LocationProviderClient>,
  val versionRepositoryProvider: bk.a_2<ContentStore>,
  val mapActionCreatableProvider: bk.a_2<MapView2>
) : li.b_2<Any> {
  /**
   * Every call resolves all five providers again and builds a new repository. Nothing is cached
   * here.
   */
  override fun get(): Any {
    return create(
      module,
      analyticsDispatcherProvider.get(),
      memberInformationRepositoryProvider.get(),
      locationProviderClientProvider.get(),
      versionRepositoryProvider.get(),
      mapActionCreatableProvider.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(
      module: AppModule,
      analyticsDispatcher: AnalyticsDispatcher,
      memberInformationRepository: MemberRepository,
      locationProviderClient: LocationProviderClient,
      versionRepository: ContentStore,
      mapActionCreatable: MapView2
    ): LocationEventRepository {
      // The five dependencies are passed in LocationEventRepository's constructor order. Keep them
      // aligned if that constructor changes.
      return LocationEventRepository(
        analyticsDispatcher,
        memberInformationRepository,
        locationProviderClient,
        versionRepository,
        mapActionCreatable
      )
    }
  }
}
