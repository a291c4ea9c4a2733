/*
 * Builds a LocationEventRepository from five dependencies, either through get() as a Dagger
 * factory or directly through the static create. The primary constructor takes typed providers.
 * The secondary one accepts untyped providers and factories and casts them unchecked to those
 * types, so a wrong type only shows when get() hands a value on. get() resolves every provider on
 * each call and passes the results to create, which provideAnalyticsDispatcher also forwards to.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider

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
  val analyticsDispatcherProvider: Provider<AnalyticsDispatcher>,
  val memberInformationRepositoryProvider: Provider<MemberRepository>,
  val locationProviderClientProvider: Provider<LocationProviderClient>,
  val versionRepositoryProvider: Provider<ContentStore>,
  val mapActionCreatableProvider: Provider<MapView2>
) : Factory<Any> {
  /** AppComponent's form: the scoped providers it holds and the factories of the last three. */
  @Suppress("UNCHECKED_CAST")
  constructor(
    module: AppModule,
    analyticsDispatcherProvider: Provider<*>,
    memberInformationRepositoryProvider: Provider<*>,
    locationProviderClientFactory: Factory<*>,
    versionRepositoryFactory: Factory<*>,
    mapActionCreatableFactory: Factory<*>
  ) : this(module, analyticsDispatcherProvider as Provider<AnalyticsDispatcher>,
    memberInformationRepositoryProvider as Provider<MemberRepository>,
    locationProviderClientFactory as Provider<LocationProviderClient>, versionRepositoryFactory as Provider<ContentStore>,
    mapActionCreatableFactory as Provider<MapView2>)

  /**
   * Each call resolves all five providers afresh, in declaration order, and builds a new
   * repository. The return type is Any so the class fits Factory<Any>.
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
    /** AppComponent's name for [create]. */
    @JvmStatic
    fun provideAnalyticsDispatcher(
      module: AppModule,
      analyticsDispatcher: AnalyticsDispatcher,
      memberInformationRepository: MemberRepository,
      locationProviderClient: LocationProviderClient,
      versionRepository: ContentStore,
      mapActionCreatable: MapView2
    ): LocationEventRepository = create(module, analyticsDispatcher, memberInformationRepository,
      locationProviderClient, versionRepository, mapActionCreatable)

    /**
     * This is the shared entry point for get() and provideAnalyticsDispatcher, so both build the
     * repository the same way.
     */
    @JvmStatic
    fun create(
      module: AppModule,
      analyticsDispatcher: AnalyticsDispatcher,
      memberInformationRepository: MemberRepository,
      locationProviderClient: LocationProviderClient,
      versionRepository: ContentStore,
      mapActionCreatable: MapView2
    ): LocationEventRepository {
      // The repository gets the five dependencies in parameter order, from dispatcher to map view.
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
