/*
 * Supplies WifiSuggestPresenter instances to the Dagger graph. Each get() pulls one value from
 * every provider and passes them, in order, to the static provideConnectionUseCase, which calls
 * the presenter constructor. Java or generated code can also call that static method directly with
 * values it already holds, so both paths build the presenter the same way.
 */
package app.di2

import android.content.Context
import settings.SettingsRepository as DateRepository
import app.di.ApplicationProvider
import app.lifecycle.ActionBus
import core.AppModule as ApplicationModule
import app.realm.accesspoint.AccessPointRepository as UsedAccessPointRepository
import app.repository.MemberRepository
import app.repository.accesspoint.AccessPointRepository
import app.repository.history.HistoryRepository
import app.settings.SettingsGateway as SettingsRepository
import app.wifi.suggest.WifiSuggestPresenter
import dagger.internal.Factory
import javax.inject.Provider
import network.wifi.NetworkProvider
import wifiservice.WifiConnectionGateway

/**
 * Several imports are aliased: here DateRepository means settings.SettingsRepository,
 * SettingsRepository means app.settings.SettingsGateway, and UsedAccessPointRepository means the
 * realm AccessPointRepository, which is a different type from
 * app.repository.accesspoint.AccessPointRepository.
 */
class ConnectionUseCaseFactory(
        private val module: ApplicationModule,
        contextProvider: ApplicationProvider,
        private val dispatcherProvider: Provider<ActionBus>,
        private val accessPointRepositoryProvider: Provider<AccessPointRepository>,
        private val memberInformationRepositoryProvider: Provider<MemberRepository>,
        private val networkPropertiesRepositoryProvider: Provider<NetworkProvider>,
        private val authHistoryRepositoryProvider: Provider<HistoryRepository>,
        private val dateRepositoryProvider: Provider<DateRepository>,
        private val wifiManagerRepositoryProvider: Provider<WifiConnectionGateway>,
        private val appConfigRepositoryProvider: Provider<SettingsRepository>,
        private val usedAccessPointRepositoryProvider: Provider<UsedAccessPointRepository>
) : Factory<WifiSuggestPresenter> {
    /**
     * This assignment compiles only because ApplicationProvider is a Provider<Context>; the field
     * keeps just that view of it.
     */
    private val contextProvider: Provider<Context> = contextProvider

    /**
     * Calls get() on every provider once per call, so each call yields a new presenter built from
     * whatever the providers return at that moment.
     */
    override fun get(): WifiSuggestPresenter {
        return provideConnectionUseCase(module, contextProvider.get(),
                dispatcherProvider.get(),
                accessPointRepositoryProvider.get(),
                memberInformationRepositoryProvider.get(),
                networkPropertiesRepositoryProvider.get(),
                authHistoryRepositoryProvider.get(),
                dateRepositoryProvider.get(),
                wifiManagerRepositoryProvider.get(),
                appConfigRepositoryProvider.get(),
                usedAccessPointRepositoryProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideConnectionUseCase(module: ApplicationModule, context: Context,
                                     dispatcher: ActionBus,
                                     accessPointRepository: AccessPointRepository,
                                     memberInformationRepository: MemberRepository,
                                     networkPropertiesRepository: NetworkProvider,
                                     authHistoryRepository: HistoryRepository,
                                     dateRepository: DateRepository,
                                     wifiManagerRepository: WifiConnectionGateway,
                                     appConfigRepository: SettingsRepository,
                                     usedAccessPointRepository: UsedAccessPointRepository): WifiSuggestPresenter {
            // Arguments are positional, so their order must follow the WifiSuggestPresenter
            // constructor, from context through to the used access point store.
            return WifiSuggestPresenter(context, dispatcher,
                    accessPointRepository,
                    memberInformationRepository,
                    networkPropertiesRepository,
                    authHistoryRepository, dateRepository,
                    wifiManagerRepository,
                    appConfigRepository, usedAccessPointRepository)
        }
    }
}
