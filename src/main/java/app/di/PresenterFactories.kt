package app.di

import android.content.Context
import app.content.ContentVersionStore
import app.location.event.AnalyticsDispatcher
import app.mapdata.MapDbPresenter
import app.repository.MemberRepository
import com.fenletia.jfw2.util.LocationLogManager
import core.AppModule
import dagger.internal.Factory
import location.LocationProviderClient
import javax.inject.Provider

/** The location log manager: member, analytics, location client, stored versions and map state. */
class LocationLogManagerFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val memberRepositoryProvider: Provider<out MemberRepository>,
    val analyticsDispatcherProvider: Provider<out AnalyticsDispatcher>,
    val locationProviderClientProvider: Provider<LocationProviderClient>,
    val contentVersionStoreProvider: Provider<*>,
    val mapDbPresenterProvider: Provider<MapDbPresenter>
) : Factory<LocationLogManager> {
    override fun get(): LocationLogManager = provideLocationLogManager(module, contextProvider.get(),
        memberRepositoryProvider.get(), analyticsDispatcherProvider.get(), locationProviderClientProvider.get(),
        contentVersionStoreProvider.get() as ContentVersionStore, mapDbPresenterProvider.get())

    companion object {
        @JvmStatic
        fun provideLocationLogManager(module: AppModule, context: Context, memberRepository: MemberRepository,
                                      analyticsDispatcher: AnalyticsDispatcher,
                                      locationProviderClient: LocationProviderClient,
                                      contentVersionStore: ContentVersionStore,
                                      mapDbPresenter: MapDbPresenter): LocationLogManager =
            LocationLogManager(context, memberRepository, analyticsDispatcher, locationProviderClient,
                contentVersionStore, mapDbPresenter)
    }
}
