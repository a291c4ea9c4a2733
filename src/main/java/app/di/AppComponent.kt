/*
 * Builds the application's object graph by hand: the init block creates every provider and
 * factory, in an order where each factory is given the providers already built above it, and
 * stores them in public fields that screen and service injectors read. injectMembers then fills
 * the application object. It registers six injector factories keyed by service or receiver class,
 * and it assigns the application's action creators, presenters and shared values. Values read
 * through provider fields come from those stored bindings, while the create methods go back
 * through static provide calls or constructors every time they run. The companion object holds
 * static builders that take the component as an argument, and other injectors call them.
 */
package app.di

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import api2.MoshiProvider as ApiConfig
import api2.ApiConfigFactory
import app.action.FeaturePresenter
import app.action.NotificationConfigurationActionCreator
import app.adapter.AdapterPairFactory
import app.adapter.AdapterSetFactory
import app.location.event.LocationEventSource as AnalyticsDispatcher
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import app.location.event.MemberRegistrationRepository
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository as LatestAuthorizationRepository
import app.collect.ArrayFixedMap
import app.collect.FixedMap
import app.settings.SettingsGateway as AppConfigRepository
import app.settings.EvilTwinChecker as EvilTwinsAPConfigurationRepository
import app.settings.UserSettingsRoamingSource as LocalConfigurationRepository
import app.configuration.NotificationConfigurationRepository
import app.connection.ConnectionAuthCloudApRepository
import app.connection.ConnectionAuthenticationRepository
import app.content.ContentVersionStore
import settings.SettingsRepository as DateRepository
import app.config.SystemClock2 as DeviceClock
import app.config.DeviceInfo
import app.endpoint.EndpointsActionCreator
import app.endpoint.EndpointSource as EndpointRepository
import okhttp3.OkHttpClient as HttpClient
import app.injector.MapMembersInjector
import dagger.MembersInjector
import app.lifecycle.ActivityCounter
import app.lifecycle.ActivityCounterFactory
import app.lifecycle.ActionBus as Dispatcher
import app.lifecycle.DispatcherFactory
import app.lifecycle.LifecycleProvider
import app.lifecycle.LifecycleProviderFactory
import app.mapdata.MapDbPresenter
import app.ads.AdsScreenState
import app.repository.MemberRepository as MemberInformationRepository
import core.AppModule
import javax.inject.Provider
import attribute.AttributeStore as NorleMexRepository
import app.norlemex.NorleMexViewModel
import app.repository.accesspoint.AccessPointRepository
import app.repository.history.HistoryRepository
import app.scope.InstanceProvider
import app.scope.ScopedProvider
import com.squareup.moshi.Moshi as JsonSerializer
import store.SharedStore
import app.support.AlarmScheduler
import app.realm.accesspoint.AccessPointRepository as UsedAccessPointRepository
import wifiservice.WifiConnectionGateway as WifiManagerRepository
import app.wifi.state.HomePresenter
import app.connection.WifiAuthPresenter
import com.fenletia.jfw2.JapanFreeWifiApplication
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.receiver.LocationLogAlarmBroadcastReceiver
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver
import com.fenletia.jfw2.repository.connectivity.ConnectivityApi
import com.fenletia.jfw2.repository.map.MapRepository
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.throughput.ThroughputRepository
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.service.MainServiceController
import com.fenletia.jfw2.service.NetworkSuggestionSettingService
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.fenletia.jfw2.util.LocationLogManager
import data.ssid.UsedSsidSource
import flux.StateEffect
import location.LocationProviderClient
import network.wifi.NetworkProvider
import retrofit2.Retrofit

/**
 * Application-wide dependency graph: builds the shared providers and injects
 * [JapanFreeWifiApplication].
 */
class AppComponent(
    @JvmField val appModule: AppModule,
    @JvmField val application: JapanFreeWifiApplication
) : MembersInjector<JapanFreeWifiApplication> {

    /**
     * Declared before the init block, so it is already set when init runs; injectMembers hands it
     * to UiSubcomponentBuilder.
     */
    @JvmField
    val component: AppComponent = this

    @JvmField
    var mainServiceProvider: MainServiceInjectorFactory

    @JvmField
    var updatingWifiConfigurationsServiceProvider: UpdatingWifiConfigurationsServiceInjectorFactory

    @JvmField
    var networkSuggestionSettingServiceProvider: NetworkSuggestionSettingServiceInjectorFactory

    @JvmField
    var passpointServiceProvider: PasspointServiceInjectorFactory

    @JvmField
    var startServiceAlarmReceiverProvider: StartServiceAlarmReceiverInjectorFactory

    @JvmField
    var locationLogAlarmReceiverProvider: LocationLogAlarmReceiverInjectorFactory

    /**
     * Read twice: activityCounterProvider is built on top of it, and injectMembers copies its
     * value into the application's activityLifecycleProvider.
     */
    @JvmField
    var lifecycleProvider: Provider<LifecycleProvider>

    @JvmField
    var activityCounterProvider: Provider<ActivityCounter>

    /**
     * Wraps the constructor's application for factories that take it as a provider; most
     * repository, client and presenter factories below receive it, and it is also exposed as
     * repositoryModule.
     */
    @JvmField
    var applicationProvider: ApplicationProvider

    /**
     * Shared by the map, access point, used SSID, endpoint, history, latest authorization, evil
     * twins and used access point bindings, and by every ContentVersionStore built in
     * createRealmHelper.
     */
    @JvmField
    var realmProvider: Provider<RealmProvider>

    @JvmField
    var memberInformationRepositoryProvider: Provider<MemberInformationRepository>

    @JvmField
    var deviceInfoProvider: Provider<DeviceInfo>

    @JvmField
    var firebaseAnalyticsDispatcherProvider: Provider<FirebaseAnalyticsDispatcher>

    /**
     * The one dispatcher that action creators, presenters, the shared store and the version
     * screen's use cases all take.
     */
    @JvmField
    var dispatcherProvider: Provider<Dispatcher>

    /**
     * Built from a local RealmProviderFactory that takes only the module; it feeds
     * mapRetrofitProvider, ApiServiceFactory and the version screen's content Retrofit.
     */
    @JvmField
    var httpClientProvider: Provider<HttpClient>

    /**
     * Not wrapped; the logging, map, connectivity, authentication and cloud AP HTTP client
     * factories all take it.
     */
    @JvmField
    var httpClientConfigFactory: NotificationConfigurationRepositoryFactory

    /**
     * Feeds defaultRetrofitProvider and throughputRepositoryProvider.
     */
    @JvmField
    var loggingHttpClientProvider: Provider<HttpClient>

    @JvmField
    var apiConfigProvider: Provider<ApiConfig>

    @JvmField
    var jsonSerializerProvider: Provider<JsonSerializer>

    /**
     * Base Retrofit from which the map, authentication and cloud AP Retrofits are built, and which
     * the version screen's content Retrofit is derived from.
     */
    @JvmField
    var defaultRetrofitProvider: Provider<Retrofit>

    @JvmField
    var mapRetrofitProvider: Provider<Retrofit>

    /**
     * Built by AuthHistoryRepositoryFactory from the client configuration factory; consumed by
     * mapRepositoryProvider and userRepositoryProvider.
     */
    @JvmField
    var mapHttpClientProvider: Provider<HttpClient>

    @JvmField
    var mapRepositoryProvider: Provider<MapRepository>

    /**
     * Left unwrapped and passed straight to the access point, Wi-Fi manager, connection
     * authentication, evil twins and throughput factories.
     */
    @JvmField
    var httpClientFactory: HttpClientFactory

    @JvmField
    var accessPointRepositoryProvider: Provider<AccessPointRepository>

    @JvmField
    var memberInformationRepositoryFactory: MemberInformationRepositoryFactory

    /**
     * Holds a NetworkProvider; the connectivity, authentication and cloud AP HTTP clients are each
     * built with it, so those clients depend on the map client and access point bindings
     * underneath it.
     */
    @JvmField
    var userRepositoryProvider: Provider<NetworkProvider>

    /**
     * Unwrapped; used by the used SSID, date, history, latest authorization and used access point
     * factories and by homePresenterFactory.
     */
    @JvmField
    var localStorageFactory: LocalStorageFactory

    @JvmField
    var usedSSIDRepositoryProvider: Provider<UsedSsidSource>

    @JvmField
    var appConfigRepositoryProvider: Provider<AppConfigRepository>

    @JvmField
    var notificationConfigurationRepositoryProvider: Provider<NotificationConfigurationRepository>

    @JvmField
    var dateRepositoryProvider: Provider<DateRepository>

    @JvmField
    var endpointRepositoryProvider: Provider<EndpointRepository>

    @JvmField
    var sharedStoreProvider: Provider<SharedStore>

    @JvmField
    var norleMexRepositoryProvider: Provider<NorleMexRepository>

    @JvmField
    var wifiManagerRepositoryProvider: Provider<WifiManagerRepository>

    @JvmField
    var connectivityHttpClientProvider: Provider<HttpClient>

    /**
     * Combines the realm, device information and the connectivity client; createWifiAuthPresenter
     * reads it.
     */
    @JvmField
    var connectivityRepositoryProvider: Provider<ConnectivityApi>

    @JvmField
    var authHttpClientProvider: Provider<HttpClient>

    @JvmField
    var authRetrofitProvider: Provider<Retrofit>

    @JvmField
    var cloudApHttpClientProvider: Provider<HttpClient>

    @JvmField
    var cloudApRetrofitProvider: Provider<Retrofit>

    /**
     * Takes both the authentication and cloud AP Retrofits plus the cloud AP client, so all three
     * must be assigned before it.
     */
    @JvmField
    var connectionAuthenticationRepositoryProvider: Provider<ConnectionAuthenticationRepository>

    @JvmField
    var authHistoryRepositoryProvider: Provider<HistoryRepository>

    @JvmField
    var latestAuthorizationRepositoryProvider: Provider<LatestAuthorizationRepository>

    @JvmField
    var evilTwinsAPConfigurationRepositoryProvider: Provider<EvilTwinsAPConfigurationRepository>

    @JvmField
    var usedAccessPointRepositoryProvider: Provider<UsedAccessPointRepository>

    @JvmField
    var throughputRepositoryProvider: Provider<ThroughputRepository>

    @JvmField
    var cloudAuthHttpClientProvider: Provider<HttpClient>

    @JvmField
    var secondaryHttpClientProvider: Provider<HttpClient>

    @JvmField
    var connectionAuthCloudApRepositoryProvider: Provider<ConnectionAuthCloudApRepository>

    /**
     * Read by appConfigRepositoryFactory and by the lazily built presenter in
     * mobileAdsRepositoryModule.
     */
    @JvmField
    var localConfigurationRepositoryProvider: Provider<LocalConfigurationRepository>

    @JvmField
    var appConfigRepositoryFactory: AppConfigRepositoryFactory

    @JvmField
    var homePresenterFactory: HomePresenterFactory

    @JvmField
    var mapDbPresenterFactory: MapDbPresenterFactory

    @JvmField
    var locationProviderClientFactory: LocationProviderClientFactory

    /**
     * An AccessPointRepositoryFactory built with the application and realm providers; passed to
     * locationLogManagerFactory and analyticsDispatcherFactory.
     */
    @JvmField
    var contentVersionStoreFactory: AccessPointRepositoryFactory

    @JvmField
    var locationLogManagerFactory: LocationLogManagerFactory

    @JvmField
    var apiRepositoryFactory: ApiRepositoryFactory

    @JvmField
    var latestAuthorizationRepositoryFactory: LatestAuthorizationRepositoryFactory

    /**
     * A CloudApHttpClientFactory built here with the dispatcher, notification configuration and
     * app configuration providers rather than HTTP clients.
     */
    @JvmField
    var notificationSettingsFactory: CloudApHttpClientFactory

    @JvmField
    var analyticsDispatcherFactory: AnalyticsDispatcherFactory

    /**
     * Order matters: each factory receives providers assigned on earlier lines, and Kotlin will
     * not let a property be read before it has been assigned, so a binding cannot be moved above
     * its dependencies.
     */
    init {
        mainServiceProvider = MainServiceInjectorFactory(this)
        updatingWifiConfigurationsServiceProvider = UpdatingWifiConfigurationsServiceInjectorFactory(this)
        networkSuggestionSettingServiceProvider = NetworkSuggestionSettingServiceInjectorFactory(this)
        passpointServiceProvider = PasspointServiceInjectorFactory(this)
        startServiceAlarmReceiverProvider = StartServiceAlarmReceiverInjectorFactory(this)
        locationLogAlarmReceiverProvider = LocationLogAlarmReceiverInjectorFactory(this)
        // The activity counter's factory takes lifecycleProvider, so the lifecycle binding must be
        // assigned first.
        lifecycleProvider = ScopedProvider.of(LifecycleProviderFactory.InstanceHolder.INSTANCE)
        activityCounterProvider = ScopedProvider.of(ActivityCounterFactory(lifecycleProvider))
        if (application == null) {
            throw NullPointerException("instance cannot be null")
        }
        // The application is wrapped as a provider so factories can take it in the same form as
        // their other inputs.
        val applicationInstance = InstanceProvider(application)
        applicationProvider = ApplicationProvider(appModule, applicationInstance)
        realmProvider = ScopedProvider.of(RealmProviderFactory(applicationProvider, 1))
        memberInformationRepositoryProvider =
            ScopedProvider.of(MemberInformationRepositoryFactory(appModule, realmProvider, 1))
        deviceInfoProvider = ScopedProvider.of(DeviceInfoFactory(appModule))
        firebaseAnalyticsDispatcherProvider =
            ScopedProvider.of(FirebaseAnalyticsDispatcherFactory(appModule, applicationProvider, 0))
        dispatcherProvider = ScopedProvider.of(DispatcherFactory.InstanceHolder.INSTANCE)
        // Local and distinct from realmProvider: it takes only the module, and its sole use is as
        // the source of httpClientProvider.
        val httpClientSource = RealmProviderFactory(appModule, 0)
        httpClientProvider = ScopedProvider.of(HttpClientFactory(appModule, httpClientSource, 0))
        httpClientConfigFactory = NotificationConfigurationRepositoryFactory(appModule, 1)
        loggingHttpClientProvider =
            ScopedProvider.of(LoggingHttpClientFactory(appModule, httpClientConfigFactory))
        val adapterSourceBase = NotificationConfigurationRepositoryFactory(appModule, 0)
        val adapterSource = AdapterSourceFactory(appModule)
        val adapterSet = AdapterSetFactory(adapterSourceBase, adapterSource)
        val primaryAdapter = PrimaryAdapterFactory(appModule)
        val secondaryAdapter = SecondaryAdapterFactory(appModule)
        val adapterPair = AdapterPairFactory(primaryAdapter, secondaryAdapter)
        apiConfigProvider = ScopedProvider.of(ApiConfigFactory(adapterSet, adapterPair, 0))
        // The same factory class as firebaseAnalyticsDispatcherProvider, here given
        // apiConfigProvider instead of the application provider and assigned to the serializer
        // binding.
        jsonSerializerProvider =
            ScopedProvider.of(FirebaseAnalyticsDispatcherFactory(appModule, apiConfigProvider, 1))
        // Pairs the logging client with the JSON serializer; every Retrofit built later starts
        // from this one.
        defaultRetrofitProvider = ScopedProvider.of(
            DefaultRetrofitFactory(appModule, applicationProvider, loggingHttpClientProvider, jsonSerializerProvider)
        )
        mapRetrofitProvider = ScopedProvider.of(
            MapRetrofitFactory(appModule, applicationProvider, httpClientProvider, defaultRetrofitProvider)
        )
        // The same factory class builds authHistoryRepositoryProvider later with the realm and
        // local storage instead.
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
        httpClientFactory = HttpClientFactory(appModule, applicationProvider, 1)
        accessPointRepositoryProvider =
            ScopedProvider.of(AccessPointRepositoryFactory(appModule, httpClientFactory, realmProvider, 0))
        memberInformationRepositoryFactory = MemberInformationRepositoryFactory(appModule, applicationProvider, 0)
        // Needs the map client and the access point repository, which is why both are assigned
        // above.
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
        usedSSIDRepositoryProvider =
            ScopedProvider.of(UsedSsidRepositoryFactory(appModule, realmProvider, localStorageFactory, 1))
        val appConfigSource = AdapterPairFactory(appModule, applicationProvider, 1)
        appConfigRepositoryProvider = ScopedProvider.of(
            AppConfigRepositoryFactory(appModule, applicationProvider, appConfigSource, 1)
        )
        notificationConfigurationRepositoryProvider =
            ScopedProvider.of(NotificationConfigurationRepositoryFactory(appModule, 2))
        dateRepositoryProvider = ScopedProvider.of(DateRepositoryFactory(appModule, localStorageFactory))
        endpointRepositoryProvider = ScopedProvider.of(EndpointRepositoryFactory(appModule, realmProvider, 0))
        // The shared store is built by EndpointRepositoryFactory from the dispatcher, not from the
        // realm as the endpoint binding above is.
        sharedStoreProvider = ScopedProvider.of(EndpointRepositoryFactory(appModule, dispatcherProvider, 1))
        norleMexRepositoryProvider = ScopedProvider.of(NorleMexRepositoryFactory(appModule, 2))
        wifiManagerRepositoryProvider = ScopedProvider.of(
            WifiManagerRepositoryFactory(appModule, httpClientFactory, memberInformationRepositoryFactory)
        )
        // The connectivity, authentication and cloud AP clients are each built from the shared
        // client configuration and the NetworkProvider binding.
        connectivityHttpClientProvider = ScopedProvider.of(
            ConnectivityHttpClientFactory(
                appModule,
                applicationProvider,
                httpClientConfigFactory,
                userRepositoryProvider
            )
        )
        connectivityRepositoryProvider = ScopedProvider.of(
            ConnectivityRepositoryFactory(
                appModule,
                applicationProvider,
                realmProvider,
                deviceInfoProvider,
                connectivityHttpClientProvider,
                0
            )
        )
        authHttpClientProvider = ScopedProvider.of(
            AuthHttpClientFactory(appModule, applicationProvider, httpClientConfigFactory, userRepositoryProvider)
        )
        authRetrofitProvider = ScopedProvider.of(
            AuthRetrofitFactory(appModule, authHttpClientProvider, defaultRetrofitProvider)
        )
        cloudApHttpClientProvider = ScopedProvider.of(
            CloudApHttpClientFactory(
                appModule,
                applicationProvider,
                httpClientConfigFactory,
                userRepositoryProvider,
                0
            )
        )
        // The cloud AP Retrofit comes from UsedSsidRepositoryFactory given the cloud AP client and
        // the default Retrofit.
        cloudApRetrofitProvider = ScopedProvider.of(
            UsedSsidRepositoryFactory(appModule, cloudApHttpClientProvider, defaultRetrofitProvider, 0)
        )
        connectionAuthenticationRepositoryProvider = ScopedProvider.of(
            ConnectionAuthenticationRepositoryFactory(
                appModule,
                applicationProvider,
                authRetrofitProvider,
                cloudApRetrofitProvider,
                cloudApHttpClientProvider,
                httpClientFactory,
                memberInformationRepositoryFactory,
                deviceInfoProvider
            )
        )
        authHistoryRepositoryProvider = ScopedProvider.of(
            AuthHistoryRepositoryFactory(appModule, realmProvider, localStorageFactory, 0)
        )
        latestAuthorizationRepositoryProvider = ScopedProvider.of(
            LatestAuthorizationRepositoryFactory(appModule, realmProvider, localStorageFactory, 0)
        )
        evilTwinsAPConfigurationRepositoryProvider = ScopedProvider.of(
            ConnectivityRepositoryFactory(
                appModule,
                httpClientFactory,
                memberInformationRepositoryFactory,
                realmProvider,
                deviceInfoProvider,
                1
            )
        )
        usedAccessPointRepositoryProvider = ScopedProvider.of(
            UsedAccessPointRepositoryFactory(appModule, realmProvider, localStorageFactory, 0)
        )
        throughputRepositoryProvider = ScopedProvider.of(
            ThroughputRepositoryFactory(
                appModule,
                applicationProvider,
                loggingHttpClientProvider,
                appConfigRepositoryProvider,
                httpClientFactory,
                memberInformationRepositoryFactory
            )
        )
        cloudAuthHttpClientProvider = ScopedProvider.of(CloudAuthHttpClientFactory(appModule))
        // NorleMexRepositoryFactory yields an HttpClient with 0, a LocalConfigurationRepository
        // with 1 and a NorleMexRepository with 2.
        secondaryHttpClientProvider = ScopedProvider.of(NorleMexRepositoryFactory(appModule, 0))
        // Needs the authentication Retrofit and both the cloud authentication and secondary
        // clients, so those three are built on the lines just above.
        connectionAuthCloudApRepositoryProvider = ScopedProvider.of(
            ConnectionAuthCloudApRepositoryFactory(
                appModule,
                applicationProvider,
                authRetrofitProvider,
                cloudAuthHttpClientProvider,
                secondaryHttpClientProvider,
                deviceInfoProvider
            )
        )
        localConfigurationRepositoryProvider = ScopedProvider.of(NorleMexRepositoryFactory(appModule, 1))
        appConfigRepositoryFactory =
            AppConfigRepositoryFactory(appModule, dispatcherProvider, localConfigurationRepositoryProvider, 0)
        // One MobileAdsRepositoryFactory serves both presenter factories below; createAdManager
        // and createMapManager instead construct MobileAdsRepositoryImpl directly.
        val mobileAdsRepositoryFactory = MobileAdsRepositoryFactory(appModule, applicationProvider)
        homePresenterFactory = HomePresenterFactory(
            appModule,
            dispatcherProvider,
            accessPointRepositoryProvider,
            userRepositoryProvider,
            usedSSIDRepositoryProvider,
            mobileAdsRepositoryFactory,
            localStorageFactory
        )
        mapDbPresenterFactory = MapDbPresenterFactory(
            appModule,
            applicationProvider,
            dispatcherProvider,
            mapRepositoryProvider,
            mobileAdsRepositoryFactory
        )
        // locationLogManagerFactory and analyticsDispatcherFactory take the same location, content
        // version and map presenter factories; createLocationLogManager and
        // createAnalyticsDispatcher assemble the same kinds of inputs by hand.
        locationProviderClientFactory = LocationProviderClientFactory(appModule, applicationProvider)
        contentVersionStoreFactory = AccessPointRepositoryFactory(appModule, applicationProvider, realmProvider, 1)
        locationLogManagerFactory = LocationLogManagerFactory(
            appModule,
            applicationProvider,
            memberInformationRepositoryProvider,
            firebaseAnalyticsDispatcherProvider,
            locationProviderClientFactory,
            contentVersionStoreFactory,
            mapDbPresenterFactory
        )
        val apiServiceFactory =
            ApiServiceFactory(appModule, applicationProvider, defaultRetrofitProvider, httpClientProvider)
        apiRepositoryFactory = ApiRepositoryFactory(appModule, apiServiceFactory)
        latestAuthorizationRepositoryFactory =
            LatestAuthorizationRepositoryFactory(appModule, dispatcherProvider, norleMexRepositoryProvider, 1)
        notificationSettingsFactory = CloudApHttpClientFactory(
            appModule,
            dispatcherProvider,
            notificationConfigurationRepositoryProvider,
            appConfigRepositoryProvider,
            1
        )
        analyticsDispatcherFactory = AnalyticsDispatcherFactory(
            appModule,
            firebaseAnalyticsDispatcherProvider,
            memberInformationRepositoryProvider,
            locationProviderClientFactory,
            contentVersionStoreFactory,
            mapDbPresenterFactory
        )
    }

    /**
     * Fills the application's injected fields; values read through provider fields come from the
     * stored bindings, while each create call builds its result again.
     */
    override fun injectMembers(instance: JapanFreeWifiApplication) {
        // The capacity of six matches the six put calls below.
        val builder: FixedMap.Builder<Class<*>, Any> = FixedMap.builder(6)
        builder.put(MainService::class.java, mainServiceProvider)
        builder.put(UpdatingWifiConfigurationsService::class.java, updatingWifiConfigurationsServiceProvider)
        builder.put(NetworkSuggestionSettingService::class.java, networkSuggestionSettingServiceProvider)
        builder.put(PasspointService::class.java, passpointServiceProvider)
        builder.put(StartServiceAlarmBroadcastReceiver::class.java, startServiceAlarmReceiverProvider)
        builder.put(LocationLogAlarmBroadcastReceiver::class.java, locationLogAlarmReceiverProvider)
        // Maps each service or receiver class to its injector factory; MapMembersInjector receives
        // it together with an empty second map.
        val injectorFactories = builder.build()
        val emptyInjectorFactories = ArrayFixedMap.EMPTY
        instance.androidInjector = MapMembersInjector(injectorFactories, emptyInjectorFactories)
        instance.uiSubcomponentBuilder = UiSubcomponentBuilder(component)
        instance.activityLifecycleProvider = lifecycleProvider.get()
        instance.activityCounter = activityCounterProvider.get()
        // createMainServiceController, createAnalyticsService and createAdManager each go through
        // their own provide calls and constructors, so nothing built inside them is passed between
        // these fields.
        instance.mainServiceController = createMainServiceController()
        instance.accessPointActionCreator = createAdManager()
        instance.connectionConfigurationActionCreator = createAppConfigService()
        instance.notificationConfigurationActionCreator = createNotificationConfigService()
        instance.installDateActionCreator = createDateService()
        instance.endpointsActionCreator = createEndpointService()
        instance.otherEventDispatcher = createAnalyticsService()
        instance.sharedStore = sharedStoreProvider.get()
        instance.deviceInfo = deviceInfoProvider.get()
        instance.notifier = createNotifier()
        // NorleMexViewModel is constructed here directly from the dispatcher and the NorleMex
        // repository rather than through a factory.
        val dispatcher = dispatcherProvider.get()
        val norleMexRepository = norleMexRepositoryProvider.get()
        instance.norleMexActionCreator = NorleMexViewModel(dispatcher, norleMexRepository)
    }

    /**
     * Builds a HomePresenter through the static provideHomePresenter, combining provider values
     * with a MobileAdsRepositoryImpl and a DeviceClock created on each call; injectMembers stores
     * it as accessPointActionCreator.
     */
    fun createAdManager(): HomePresenter {
        val module = appModule
        val dispatcher = dispatcherProvider.get()
        val accessPointRepository = accessPointRepositoryProvider.get()
        val networkProvider = userRepositoryProvider.get()
        val usedSsidRepository = usedSSIDRepositoryProvider.get()
        val app = provideApplication()
        val mobileAdsRepository = MobileAdsRepositoryImpl(app)
        return HomePresenterFactory.provideHomePresenter(
            module,
            dispatcher,
            accessPointRepository,
            networkProvider,
            usedSsidRepository,
            mobileAdsRepository,
            DeviceClock()
        )
    }

    /**
     * Pairs the dispatcher with the app configuration repository; injectMembers stores the result
     * as connectionConfigurationActionCreator.
     */
    fun createAppConfigService(): FeaturePresenter {
        val dispatcher = dispatcherProvider.get()
        val appConfigRepository = appConfigRepositoryProvider.get()
        return FeaturePresenter(dispatcher, appConfigRepository)
    }

    /**
     * Returns the application passed to the constructor; the create methods use it both as the
     * application and as the Context for system services.
     */
    fun provideApplication(): JapanFreeWifiApplication = application

    /** The injectors' name for [provideApplication]. */
    fun application(): JapanFreeWifiApplication = application

    /** The injectors' names for the dispatcher, the app store and the analytics dispatcher providers. */
    val mainDispatcherProvider: Provider<Dispatcher>
        get() = dispatcherProvider


    val analyticsDispatcherProvider: Provider<FirebaseAnalyticsDispatcher>
        get() = firebaseAnalyticsDispatcherProvider

    /**
     * Each call returns a new action creator over the shared dispatcher and endpoint repository.
     */
    fun createEndpointService(): EndpointsActionCreator {
        val dispatcher = dispatcherProvider.get()
        val endpointRepository = endpointRepositoryProvider.get()
        return EndpointsActionCreator(dispatcher, endpointRepository)
    }

    /**
     * Builds the StateEffect that injectMembers stores as installDateActionCreator, from the
     * dispatcher and the date repository.
     */
    fun createDateService(): StateEffect {
        val dispatcher = dispatcherProvider.get()
        val dateRepository = dateRepositoryProvider.get()
        return StateEffect(dispatcher, dateRepository)
    }

    /**
     * Assembles the location log manager from the member and analytics bindings plus a location
     * client, content version store and map presenter built by the helper methods;
     * createWifiAuthPresenter calls it.
     */
    fun createLocationLogManager(): LocationLogManager =
        LocationLogManagerFactory.provideLocationLogManager(
            appModule,
            provideApplication(),
            memberInformationRepositoryProvider.get(),
            firebaseAnalyticsDispatcherProvider.get(),
            createConnectivityHelper(),
            createRealmHelper(),
            createMapManager()
        )

    /**
     * Combines the application, member information, system WifiManager, device information,
     * analytics, a new AlarmScheduler, and the realm and map helpers into the main service
     * controller.
     */
    fun createMainServiceController(): MainServiceController {
        val app = provideApplication()
        val memberInformationRepository = memberInformationRepositoryProvider.get()
        val wifiManager = createWifiManager()
        val deviceInfo = deviceInfoProvider.get()
        val firebaseAnalyticsDispatcher = firebaseAnalyticsDispatcherProvider.get()
        val alarmScheduler = AlarmScheduler()
        val contentVersionStore = createRealmHelper()
        val mapDbPresenter = createMapManager()
        return MainServiceController(
            app,
            memberInformationRepository,
            wifiManager,
            deviceInfo,
            firebaseAnalyticsDispatcher,
            alarmScheduler,
            contentVersionStore,
            mapDbPresenter
        )
    }

    /**
     * app and adsApplication are the same application object; the MobileAdsRepositoryImpl is
     * created on each call.
     */
    fun createMapManager(): MapDbPresenter {
        val app = provideApplication()
        val dispatcher = dispatcherProvider.get()
        val mapRepository = mapRepositoryProvider.get()
        val adsApplication = provideApplication()
        return MapDbPresenterFactory.provideMapDbPresenter(
            appModule,
            app,
            dispatcher,
            mapRepository,
            MobileAdsRepositoryImpl(adsApplication)
        )
    }

    /**
     * Gives the action creator the notification configuration and the app configuration
     * repositories, both read through the component's providers.
     */
    fun createNotificationConfigService(): NotificationConfigurationActionCreator {
        val dispatcher = dispatcherProvider.get()
        val notificationConfigurationRepository = notificationConfigurationRepositoryProvider.get()
        val appConfigRepository = appConfigRepositoryProvider.get()
        return NotificationConfigurationActionCreator(dispatcher, notificationConfigurationRepository, appConfigRepository)
    }

    /**
     * app and context are the same application; if getSystemService returned null, the non-null
     * cast would throw.
     */
    fun createNotifier(): Notifier {
        val app = provideApplication()
        val context: Context = provideApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return Notifier(app, manager)
    }

    /**
     * Builds the object stored as the application's otherEventDispatcher from the analytics and
     * member bindings plus a location client, content version store and map presenter created for
     * this call.
     */
    fun createAnalyticsService(): MemberRegistrationRepository {
        val firebaseAnalyticsDispatcher = firebaseAnalyticsDispatcherProvider.get()
        val memberInformationRepository = memberInformationRepositoryProvider.get()
        val locationProviderClient = createConnectivityHelper()
        val contentVersionStore = createRealmHelper()
        val mapDbPresenter = createMapManager()
        return MemberRegistrationRepository(
            firebaseAnalyticsDispatcher,
            memberInformationRepository,
            locationProviderClient,
            contentVersionStore,
            mapDbPresenter
        )
    }

    /**
     * Returns a new LocationProviderClient over the application on every call.
     */
    fun createConnectivityHelper(): LocationProviderClient =
        LocationProviderClient(provideApplication())

    /**
     * Each call returns a new ContentVersionStore pairing the application with the shared realm
     * provider.
     */
    fun createRealmHelper(): ContentVersionStore {
        val app = provideApplication()
        val provider = realmProvider.get()
        return ContentVersionStore(app, provider)
    }

    /**
     * Unlike the notification and connectivity managers, this service is looked up on the
     * application context; a null result would fail the non-null cast.
     */
    fun createWifiManager(): WifiManager {
        val context: Context = provideApplication()
        return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /** The screens' injectors' names for the bindings their view models and fields take. */
    @JvmField
    val repositoryModule: ApplicationProvider = applicationProvider

    /**
     * The lambda defers sharedStoreProvider.get() until a caller asks, and exposes the shared
     * store under the AdsScreenState type.
     */
    @JvmField
    val analyticsRepositoryProvider: inject.Provider<AdsScreenState> = inject.Provider { sharedStoreProvider.get() }

    /**
     * The presenter factories themselves are exposed as providers here, not wrapped in
     * ScopedProvider.
     */
    @JvmField
    val analyticsModule: Provider<HomePresenter> = homePresenterFactory

    @JvmField
    val mapModule: Provider<MapDbPresenter> = mapDbPresenterFactory

    /** The location permission setting's action creator (the top page's and the permission dialog's ListContract). */
    @JvmField
    val mobileAdsRepositoryModule: Provider<app.action.ListContract> = ScopedProvider.of(Provider {
        // Runs only when the provider is first read, after init has assigned the dispatcher and
        // local configuration providers.
        app.action.ConnectionStatusPresenter(dispatcherProvider.get(), localConfigurationRepositoryProvider.get())
    })

    /**
     * Every get builds a new location client through createConnectivityHelper.
     */
    @JvmField
    val locationLogManagerModule: Provider<LocationProviderClient> = Provider { createConnectivityHelper() }

    @JvmField
    val wifiRepositoryModule: WifiRepositoryModule = WifiRepositoryModule(dispatcherProvider, norleMexRepositoryProvider)

    /**
     * Each get on the inner provider builds a new notification configuration action creator.
     */
    @JvmField
    val cloudApAuthModule: CloudApAuthModule = CloudApAuthModule(Provider { createNotificationConfigService() })

    /** The Wi-Fi engine's one auth presenter: the service and both Wi-Fi receivers share it. */
    private val wifiAuthPresenterProvider: Provider<WifiAuthPresenter> = ScopedProvider.of(Provider { createWifiAuthPresenter(this) })

    /**
     * Not wrapped in ScopedProvider, so every get assembles a new analytics dispatcher.
     */
    @JvmField
    val deviceInfoModule: Provider<AnalyticsDispatcher> = Provider { createAnalyticsDispatcher(this) }

    /**
     * Static builders that take the component explicitly, so injectors outside this class can call
     * them with the component they hold.
     */
    companion object {

        /**
         * Pulls the analytics and member bindings from the component and passes newly built
         * location, content version and map helpers to the static provideAnalyticsDispatcher.
         */
        @JvmStatic
        fun createAnalyticsDispatcher(component: AppComponent): AnalyticsDispatcher =
            AnalyticsDispatcherFactory.provideAnalyticsDispatcher(
                component.appModule,
                component.firebaseAnalyticsDispatcherProvider.get(),
                component.memberInformationRepositoryProvider.get(),
                component.createConnectivityHelper(),
                component.createRealmHelper(),
                component.createMapManager()
            )

        /** The injectors' name for the component's one [createWifiAuthPresenter]. */
        @JvmStatic
        fun createWifiConnectionManager(component: AppComponent): WifiAuthPresenter = component.wifiAuthPresenterProvider.get()

        /** The injectors' name for [createAnalyticsDispatcher]. */
        @JvmStatic
        fun createDeviceInfoManager(component: AppComponent): AnalyticsDispatcher = createAnalyticsDispatcher(component)

        /**
         * Gathers the Wi-Fi authentication presenter's dependencies from the component;
         * wifiAuthPresenterProvider wraps this builder.
         */
        @JvmStatic
        fun createWifiAuthPresenter(component: AppComponent): WifiAuthPresenter {
            val dispatcher = component.dispatcherProvider.get()
            val wifiManagerRepository = component.wifiManagerRepositoryProvider.get()
            val connectivityRepository = component.connectivityRepositoryProvider.get()
            val connectionAuthenticationRepository = component.connectionAuthenticationRepositoryProvider.get()
            val accessPointRepository = component.accessPointRepositoryProvider.get()
            val authHistoryRepository = component.authHistoryRepositoryProvider.get()
            val usedSsidRepository = component.usedSSIDRepositoryProvider.get()
            val latestAuthorizationRepository = component.latestAuthorizationRepositoryProvider.get()
            val memberInformationRepository = component.memberInformationRepositoryProvider.get()
            val firebaseAnalyticsDispatcher = component.firebaseAnalyticsDispatcherProvider.get()
            val locationProviderClient = component.createConnectivityHelper()
            // The connectivity manager is fetched from the application itself, and the non-null
            // cast throws if it is missing.
            val context: Context = component.provideApplication()
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val evilTwinsAPConfigurationRepository = component.evilTwinsAPConfigurationRepositoryProvider.get()
            val dateRepository = component.dateRepositoryProvider.get()
            val appConfigRepository = component.appConfigRepositoryProvider.get()
            val usedAccessPointRepository = component.usedAccessPointRepositoryProvider.get()
            val throughputRepository = component.throughputRepositoryProvider.get()
            val deviceInfo = component.deviceInfoProvider.get()
            // A new DeviceClock, location log manager, content version store and map presenter are
            // built on each call.
            val clock = DeviceClock()
            val connectionAuthCloudApRepository = component.connectionAuthCloudApRepositoryProvider.get()
            val locationLogManager = component.createLocationLogManager()
            val contentVersionStore = component.createRealmHelper()
            val mapDbPresenter = component.createMapManager()
            // The arguments go in the constructor's parameter order, which differs from the order
            // they were gathered above, so a new dependency must be placed by its parameter
            // position.
            return WifiAuthPresenter(
                connectivityManager,
                mapDbPresenter,
                firebaseAnalyticsDispatcher,
                dispatcher,
                locationProviderClient,
                clock,
                deviceInfo,
                accessPointRepository,
                authHistoryRepository,
                appConfigRepository,
                evilTwinsAPConfigurationRepository,
                connectionAuthCloudApRepository,
                connectionAuthenticationRepository,
                connectivityRepository,
                contentVersionStore,
                dateRepository,
                latestAuthorizationRepository,
                memberInformationRepository,
                throughputRepository,
                usedAccessPointRepository,
                usedSsidRepository,
                wifiManagerRepository,
                locationLogManager
            )
        }
    }
}
