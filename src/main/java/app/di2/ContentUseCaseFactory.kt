/*
 * Supplies UpdateCoordinator instances to the Dagger graph. Each get() reads every provider once
 * and forwards the values to the static provideContentUseCase. That method only calls the
 * UpdateCoordinator constructor, so building through get() or calling the static method directly
 * gives the same result.
 */
package app.di2

import android.content.Context
import app.content.ContentSource
import app.content.ContentStore as VersionRepository
import settings.SettingsRepository as DateRepository
import app.di.ApplicationProvider
import app.di.LocationApiProvider
import app.endpoint.EndpointSource
import app.lifecycle.ActionBus
import core.AppModule as ApplicationModule
import app.repository.accesspoint.AccessPointRepository
import app.repository.history.HistoryRepository
import app.settings.EvilTwinChecker
import app.settings.SettingsGateway as SettingsRepository
import app.update.UpdateCoordinator
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Import aliases matter here: VersionRepository is app.content.ContentStore, DateRepository is
 * settings.SettingsRepository and SettingsRepository is app.settings.SettingsGateway.
 */
class ContentUseCaseFactory(
        private val module: ApplicationModule,
        contextProvider: ApplicationProvider,
        private val dispatcherProvider: Provider<ActionBus>,
        contentRepositoryProvider: LocationApiProvider,
        private val accessPointRepositoryProvider: Provider<AccessPointRepository>,
        private val authHistoryRepositoryProvider: Provider<HistoryRepository>,
        versionRepositoryProvider: Provider<VersionRepository>,
        private val dateRepositoryProvider: Provider<DateRepository>,
        private val appConfigRepositoryProvider: Provider<SettingsRepository>,
        private val endpointRepositoryProvider: Provider<EndpointSource>,
        private val evilTwinsRepositoryProvider: Provider<EvilTwinChecker>
) : Factory<UpdateCoordinator> {
    /**
     * ApplicationProvider must be a Provider<Context> for this assignment to compile; the field
     * keeps only that type.
     */
    private val contextProvider: Provider<Context> = contextProvider
    /**
     * Likewise, LocationApiProvider is stored as the Provider<ContentSource> that supplies the
     * content repository argument.
     */
    private val contentRepositoryProvider: Provider<ContentSource> = contentRepositoryProvider
    /**
     * The version store, from the content version store factory.
     */
    private val versionRepositoryProvider: Provider<VersionRepository> = versionRepositoryProvider

    /**
     * Builds a fresh coordinator on each call from the current values of all ten providers.
     */
    override fun get(): UpdateCoordinator {
        return provideContentUseCase(module, contextProvider.get(),
                dispatcherProvider.get(),
                contentRepositoryProvider.get(),
                accessPointRepositoryProvider.get(),
                authHistoryRepositoryProvider.get(),
                versionRepositoryProvider.get(), dateRepositoryProvider.get(),
                appConfigRepositoryProvider.get(), endpointRepositoryProvider.get(),
                evilTwinsRepositoryProvider.get())
    }

    companion object {
        /**
         * Callable from Java as a static method of the factory, without a factory instance or any
         * providers.
         */
        @JvmStatic
        fun provideContentUseCase(module: ApplicationModule, context: Context,
                                  dispatcher: ActionBus, contentRepository: ContentSource,
                                  accessPointRepository: AccessPointRepository,
                                  authHistoryRepository: HistoryRepository, versionRepository: VersionRepository,
                                  dateRepository: DateRepository, appConfigRepository: SettingsRepository,
                                  endpointRepository: EndpointSource,
                                  evilTwinsAPConfigurationRepository: EvilTwinChecker): UpdateCoordinator {
            // Arguments are positional: their order, ending with the endpoint source and the
            // EvilTwinChecker, must match the UpdateCoordinator constructor.
            return UpdateCoordinator(context, dispatcher, contentRepository, accessPointRepository,
                    authHistoryRepository, versionRepository, dateRepository, appConfigRepository,
                    endpointRepository, evilTwinsAPConfigurationRepository)
        }
    }
}
