package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.content.ContentVersionStore
import app.config.DeviceInfo
import app.endpoint.EndpointSource
import app.endpoint.RealmEndpointSource
import app.settings.WifiSecurityChecker
import dagger.internal.Factory
import api2.MoshiProvider
import app.lifecycle.ActivityCounter
import app.lifecycle.ActivityCounterFactory
import app.lifecycle.ActionBus as Dispatcher
import app.lifecycle.DispatcherFactory
import app.lifecycle.LifecycleProvider
import app.lifecycle.LifecycleProviderFactory
import core.AppModule
import javax.inject.Provider
import app.repository.accesspoint.AccessPointRepository
import app.repository.history.HistoryRepository
import dagger.internal.InstanceFactory as InstanceProvider
import app.scope.ScopedProvider
import app.settings.EvilTwinChecker as EvilTwinsAPConfigurationRepository
import app.settings.SettingsGateway as AppConfigRepository
import com.squareup.moshi.Moshi as JsonSerializer
import com.fenletia.jfw2.JapanFreeWifiApplication
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository as LatestAuthorizationRepository
import com.fenletia.jfw2.repository.map.MapRepository
import com.fenletia.jfw2.repository.throughput.ThroughputRepository
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import dagger.MembersInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.MapBuilder as FixedMap
import network.wifi.NetworkProvider
import okhttp3.OkHttpClient as HttpClient
import retrofit2.Retrofit
import wifiservice.WifiConnectionGateway as WifiManagerRepository

/**
 * Application-wide dependency graph: builds the shared providers and injects
 * [JapanFreeWifiApplication].
 */
class AppComponent(
    @JvmField val appModule: AppModule,
    @JvmField val application: JapanFreeWifiApplication
) : MembersInjector<JapanFreeWifiApplication> {

    /**
     * Self-reference handed to UiSubcomponentBuilder in injectMembers, so the UI subcomponent
     * builds from this same graph.
     */
    @JvmField
    val component: AppComponent = this

    /**
     * The six injector factories below are the values of the class-keyed map built in
     * injectMembers, one per service or broadcast receiver.
     */
    @JvmField
    var updatingWifiConfigurationsServiceProvider: UpdatingWifiServiceSubcomponentFactory

    /**
     * Providers built with ScopedProvider.of are passed as the same provider object to every
     * binding that lists them in init.
     */
    @JvmField
    var lifecycleProvider: Provider<LifecycleProvider>

    @JvmField
    var activityCounterProvider: Provider<ActivityCounter>

    @JvmField
    var applicationProvider: ApplicationProvider

    @JvmField
    var realmProvider: Provider<RealmProvider>

    @JvmField
    var deviceInfoProvider: Provider<DeviceInfo>

    @JvmField
    var dispatcherProvider: Provider<Dispatcher>

    @JvmField
    var httpClientProvider: Provider<HttpClient>

    @JvmField
    var httpClientConfigFactory: RealmModuleProvider

    @JvmField
    var loggingHttpClientProvider: Provider<HttpClient>

    @JvmField
    var apiConfigProvider: Provider<MoshiProvider>

    @JvmField
    var jsonSerializerProvider: Provider<JsonSerializer>

    @JvmField
    var defaultRetrofitProvider: Provider<Retrofit>

    @JvmField
    var mapRetrofitProvider: Provider<Retrofit>

    @JvmField
    var mapHttpClientProvider: Provider<HttpClient>

    @JvmField
    var mapRepositoryProvider: Provider<MapRepository>

    /**
     * Held as a bare factory, not wrapped in ScopedProvider, and handed to the repository
     * factories that take it as it is.
     */
    @JvmField
    var httpClientFactory: WifiServiceProvider

    @JvmField
    var accessPointRepositoryProvider: Provider<AccessPointRepository>

    @JvmField
    var memberInformationRepositoryFactory: Factory<ConnectivityManager>

    @JvmField
    var userRepositoryProvider: Provider<NetworkProvider>

    @JvmField
    var localStorageFactory: LocalStorageFactory

    @JvmField
    var appConfigRepositoryProvider: Provider<AppConfigRepository>

    @JvmField
    var endpointRepositoryProvider: Provider<EndpointSource>

    @JvmField
    var wifiManagerRepositoryProvider: Provider<WifiManagerRepository>

    @JvmField
    var authHistoryRepositoryProvider: Provider<HistoryRepository>

    @JvmField
    var latestAuthorizationRepositoryProvider: Provider<LatestAuthorizationRepository>

    @JvmField
    var evilTwinsAPConfigurationRepositoryProvider: Provider<EvilTwinsAPConfigurationRepository>

    @JvmField
    var throughputRepositoryProvider: Provider<ThroughputRepository>

    @JvmField
    var contentVersionStoreFactory: AccessPointRepositoryFactory

    @JvmField
    var apiRepositoryFactory: LocationApiProvider

    /**
     * Assignments run in dependency order: each binding reads only fields assigned above it, so
     * moving a line above one of its inputs breaks the build or the graph.
     */
    init {
        // These factories receive the component before the fields below are assigned.
        updatingWifiConfigurationsServiceProvider = UpdatingWifiServiceSubcomponentFactory(this)
        lifecycleProvider = ScopedProvider.of(LifecycleProviderFactory.InstanceHolder.INSTANCE)
        activityCounterProvider = ScopedProvider.of(ActivityCounterFactory(lifecycleProvider))
        if (application == null) {
            throw NullPointerException("instance cannot be null")
        }
        val applicationInstance = InstanceProvider.create(application)
        applicationProvider = ApplicationProvider(appModule, applicationInstance)
        // The trailing number picks which binding a shared factory class builds.
        // RealmProviderFactory takes applicationProvider with 1 here and appModule with 0 below,
        // where its result feeds an HttpClientFactory.
        realmProvider = ScopedProvider.of(RealmModuleProvider(applicationProvider, 1))
        deviceInfoProvider = ScopedProvider.of(DeviceInfoFactory(appModule))
        dispatcherProvider = ScopedProvider.of(DispatcherFactory.InstanceHolder.INSTANCE)
        // Unscoped source used only as the input of the default HttpClient provider.
        val httpClientSource = RealmModuleProvider(appModule, 0)
        httpClientProvider = ScopedProvider.of(WifiServiceProvider(appModule, httpClientSource, 0))
        // The header API key: the same binding as the source above, shared by the logging and map
        // clients.
        httpClientConfigFactory = RealmModuleProvider(appModule, 0)
        loggingHttpClientProvider =
            ScopedProvider.of(ApiKeyOkHttpClientProvider(appModule, httpClientConfigFactory))
        apiConfigProvider = ScopedProvider.of(ApiConfigFactory(appModule))
        // FirebaseAnalyticsDispatcherFactory with index 1 fills a Provider<JsonSerializer> and
        // takes the ApiConfig provider, so apiConfigProvider must be assigned first.
        // Interim until FirebaseAnalyticsDispatcher is built: ServiceFactory(appModule, apiConfigProvider, 1).
        jsonSerializerProvider = ScopedProvider.of(Factory { apiConfigProvider.get().moshi.value })
        defaultRetrofitProvider = ScopedProvider.of(
            MoshiRetrofitProvider(appModule, applicationProvider, loggingHttpClientProvider, jsonSerializerProvider)
        )
        // Takes the default Retrofit provider as input, so the default one must exist first.
        mapRetrofitProvider = ScopedProvider.of(
            RetrofitProvider2(appModule, applicationProvider, defaultRetrofitProvider, httpClientProvider)
        )
        // AuthHistoryRepositoryFactory with index 1 yields the map HttpClient. With index 0 below
        // it yields the history repository.
        mapHttpClientProvider = ScopedProvider.of(
            AuthHistoryRepositoryFactory(appModule, applicationProvider, httpClientConfigFactory, 1)
        )
        mapRepositoryProvider = ScopedProvider.of(
            MapRepositoryFactory(
                appModule,
                applicationProvider,
                mapRetrofitProvider,
                mapHttpClientProvider,
                realmProvider,
                0
            )
        )
        // Index 1 with applicationProvider; the HttpClientFactory above uses index 0 with
        // appModule and a source.
        httpClientFactory = WifiServiceProvider(appModule, applicationProvider, 1)
        accessPointRepositoryProvider =
            ScopedProvider.of(AccessPointRepositoryFactory(appModule, httpClientFactory, realmProvider, 0))
        // Index 0 with applicationProvider, distinct from the scoped member information binding
        // above that uses index 1 with realmProvider.
        // Interim until MemberRepositoryImpl is built: ConnectivityProvider(appModule, applicationProvider, 0).
        memberInformationRepositoryFactory =
            Factory { provideApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        userRepositoryProvider = ScopedProvider.of(
            NetworkProviderFactory(
                appModule,
                applicationProvider,
                memberInformationRepositoryFactory,
                mapHttpClientProvider,
                accessPointRepositoryProvider
            )
        )
        localStorageFactory = LocalStorageFactory(appModule)
        // Three-argument AdapterPairFactory, unlike the two-adapter one used for ApiConfig above.
        val appConfigSource = AdapterPairFactory(appModule, applicationProvider, 1)
        appConfigRepositoryProvider = ScopedProvider.of(
            AppConfigRepositoryFactory(appModule, applicationProvider, appConfigSource, 1)
        )
        // Interim until NativeAdViewModel is built: StorageProvider(appModule, realmProvider, 0).
        endpointRepositoryProvider = ScopedProvider.of(Factory { RealmEndpointSource(realmProvider.get()) })
        wifiManagerRepositoryProvider = ScopedProvider.of(
            WifiInfoProvider(appModule, httpClientFactory as Provider<WifiManager>, memberInformationRepositoryFactory)
        )
        authHistoryRepositoryProvider = ScopedProvider.of(
            AuthHistoryRepositoryFactory(appModule, realmProvider, localStorageFactory, 0)
        )
        latestAuthorizationRepositoryProvider = ScopedProvider.of(
            LatestAuthorizationRepositoryFactory(appModule, realmProvider, localStorageFactory, 0)
        )
        // ConnectivityRepositoryFactory with index 1 yields the evil-twins AP configuration
        // repository, not a connectivity API.
        // Interim until ApiConnectivityRepository is built: ConnectivityRepositoryProvider(appModule,
        // httpClientFactory, memberInformationRepositoryFactory, realmProvider, deviceInfoProvider, 1).
        evilTwinsAPConfigurationRepositoryProvider = ScopedProvider.of(Factory {
            WifiSecurityChecker(createWifiManager(), memberInformationRepositoryFactory.get(), realmProvider.get(),
                deviceInfoProvider.get())
        })
        throughputRepositoryProvider = ScopedProvider.of(
            ThroughputRepositoryProvider(
                appModule,
                applicationProvider,
                loggingHttpClientProvider,
                appConfigRepositoryProvider,
                httpClientFactory as Provider<WifiManager>,
                memberInformationRepositoryFactory
            )
        )
        // AccessPointRepositoryFactory with index 1 is stored as the content version store
        // factory.
        contentVersionStoreFactory = AccessPointRepositoryFactory(appModule, applicationProvider, realmProvider, 1)
        val apiServiceFactory =
            RetrofitProvider2(appModule, applicationProvider, defaultRetrofitProvider, httpClientProvider)
        apiRepositoryFactory = LocationApiProvider(appModule, apiServiceFactory as Provider<Retrofit>)
    }

    override fun injectMembers(instance: JapanFreeWifiApplication) {
        // Capacity 6 matches the six entries put below. Keep the two in step when a service or
        // receiver is added.
        val builder = FixedMap.newMapBuilder<Class<*>, Provider<AndroidInjector.Factory<*>>>(6)
        builder.put(UpdatingWifiConfigurationsService::class.java, InstanceProvider.create(updatingWifiConfigurationsServiceProvider))
        val injectorFactories = builder.build()
        // The second map given to MapMembersInjector is left empty.
        val emptyInjectorFactories = emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
        instance.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyInjectorFactories)
        instance.uiSubcomponentBuilder = UiSubcomponentBuilder(component)
        instance.activityLifecycleProvider = lifecycleProvider.get()
        instance.activityCounter = activityCounterProvider.get()
        instance.deviceInfo = deviceInfoProvider.get()
    }

    /**
     * Returns the constructor argument; every create* method reads the application through this.
     */
    fun provideApplication(): JapanFreeWifiApplication = application

    fun createRealmHelper(): ContentVersionStore {
        val app = provideApplication()
        val provider = realmProvider.get()
        return ContentVersionStore(app, provider)
    }

    fun createWifiManager(): WifiManager {
        val context: Context = provideApplication()
        // Looked up through applicationContext so the WifiManager is tied to the application
        // context, not to a shorter-lived one.
        return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
}
