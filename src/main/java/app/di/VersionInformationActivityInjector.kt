/*
 * Sets up the version information screen: it sets the screen's analytics dispatcher, then builds
 * its view model from the version repository, the shared store, a content use case, a menu use
 * case, a map presenter and a connection use case, reading most inputs from the activity
 * component's parent app component.
 */
package app.di

import api2.ContentApiRetrofitHolder
import app.content.ContentRemoteSource as ContentApi
import app.di2.ConnectionUseCaseFactory
import app.di2.ContentUseCaseFactory
import app.injector.MembersInjector
import app.versioninfo.VersionViewModel
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import retrofit2.Retrofit

/**
 * Injects the analytics dispatcher and view model of [VersionInformationActivity].
 */
class VersionInformationActivityInjector(
    @JvmField val component: AppComponent,
    @JvmField val activityComponent: ActivityComponent
) : MembersInjector<VersionInformationActivity> {

    /**
     * The analytics dispatcher and shared store come from this injector's component, while the use
     * cases read the app component held by activityComponent.
     */
    override fun injectMembers(instance: VersionInformationActivity) {
        val appComponent = component
        // A new analytics dispatcher is built for this screen through the companion builder.
        instance.analyticsDispatcher = AppComponent.createAnalyticsDispatcher(appComponent)
        val versionInformationRepository = activityComponent.versionInformationRepositoryProvider.get()
        val sharedStore = appComponent.sharedStoreProvider.get()
        val activityModule = activityComponent.activityModule
        val parentComponent = activityComponent.appComponent
        val application = parentComponent.provideApplication()
        val dispatcher = parentComponent.dispatcherProvider.get()
        val retrofitApplication = parentComponent.provideApplication()
        val defaultRetrofit = parentComponent.defaultRetrofitProvider.get()
        val httpClient = parentComponent.httpClientProvider.get()
        // The content API gets its own Retrofit instance derived from the default one
        val contentRetrofit: Retrofit =
            ContentApiRetrofitHolder(retrofitApplication, httpClient, defaultRetrofit).contentRetrofit.value
        // The content use case receives the content API over the derived Retrofit, along with
        // realm-backed repositories and a new ContentVersionStore.
        val contentUseCase = ContentUseCaseFactory.provideContentUseCase(
            activityModule,
            application,
            dispatcher,
            ContentApi(contentRetrofit),
            parentComponent.accessPointRepositoryProvider.get(),
            parentComponent.authHistoryRepositoryProvider.get(),
            parentComponent.createRealmHelper(),
            parentComponent.dateRepositoryProvider.get(),
            parentComponent.appConfigRepositoryProvider.get(),
            parentComponent.endpointRepositoryProvider.get(),
            parentComponent.evilTwinsAPConfigurationRepositoryProvider.get()
        )
        val menuUseCase = ActivityComponent.createMenuUseCase(activityComponent)
        val mapDbPresenter = appComponent.createMapManager()
        // The connection use case takes the application, dispatcher, access point, member,
        // network, history, date, Wi-Fi, configuration and used access point bindings.
        val connectionUseCase = ConnectionUseCaseFactory.provideConnectionUseCase(
            activityComponent.activityModule,
            parentComponent.provideApplication(),
            parentComponent.dispatcherProvider.get(),
            parentComponent.accessPointRepositoryProvider.get(),
            parentComponent.memberInformationRepositoryProvider.get(),
            parentComponent.userRepositoryProvider.get(),
            parentComponent.authHistoryRepositoryProvider.get(),
            parentComponent.dateRepositoryProvider.get(),
            parentComponent.wifiManagerRepositoryProvider.get(),
            parentComponent.appConfigRepositoryProvider.get(),
            parentComponent.usedAccessPointRepositoryProvider.get()
        )
        // The constructor receives the six dependencies built above, in this order.
        instance.viewModel = VersionViewModel(
            versionInformationRepository,
            sharedStore,
            contentUseCase,
            menuUseCase,
            mapDbPresenter,
            connectionUseCase
        )
    }
}
