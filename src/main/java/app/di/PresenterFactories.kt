package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.config.Clock
import app.config.DeviceInfo
import app.lifecycle.ActionBus
import app.repository.accesspoint.AccessPointRepository
import app.wifi.state.HomePresenter
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepository
import data.ssid.UsedSsidSource
import network.wifi.NetworkProvider
import app.login.ConnectionRepository
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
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

/**
 * The portal login repository: the auth Retrofit (string replies), the cloud-AP Retrofit (connection
 * start), the cloud-AP client, the Wi-Fi and connectivity managers and the device state.
 */
class ConnectionAuthenticationRepositoryFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val authRetrofitProvider: Provider<*>,
    val cloudApRetrofitProvider: Provider<*>,
    val cloudApHttpClientProvider: Provider<*>,
    val wifiManagerProvider: Provider<*>,
    val connectivityManagerProvider: Provider<*>,
    val deviceInfoProvider: Provider<DeviceInfo>
) : Factory<ConnectionRepository> {
    override fun get(): ConnectionRepository = ConnectionRepository(
        contextProvider.get(),
        authRetrofitProvider.get() as Retrofit,
        cloudApRetrofitProvider.get() as Retrofit,
        cloudApHttpClientProvider.get() as OkHttpClient,
        wifiManagerProvider.get() as WifiManager,
        connectivityManagerProvider.get() as ConnectivityManager,
        deviceInfoProvider.get()
    )
}

/**
 * The cloud-AP portal repository: the auth Retrofit (connection start), the cloud-AP login client, the
 * client that follows no redirects and the device state.
 */
class ConnectionAuthCloudApRepositoryFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val authRetrofitProvider: Provider<*>,
    val httpClientProvider: Provider<*>,
    val redirectClientProvider: Provider<*>,
    val deviceInfoProvider: Provider<DeviceInfo>
) : Factory<ApiConnectionAuthCloudApRepository> {
    override fun get(): ApiConnectionAuthCloudApRepository = ApiConnectionAuthCloudApRepository(
        contextProvider.get(),
        authRetrofitProvider.get() as Retrofit,
        httpClientProvider.get() as OkHttpClient,
        redirectClientProvider.get() as OkHttpClient,
        deviceInfoProvider.get()
    )
}

/**
 * The home presenter: dispatcher, SSID master store, Wi-Fi network binder, used-SSID store,
 * native-ad loader and clock.
 */
class HomePresenterFactory(
    val module: AppModule,
    val dispatcherProvider: Provider<ActionBus>,
    val accessPointRepositoryProvider: Provider<AccessPointRepository>,
    val networkProviderProvider: Provider<NetworkProvider>,
    val usedSsidRepositoryProvider: Provider<UsedSsidSource>,
    val mobileAdsRepositoryProvider: Provider<*>,
    val clockProvider: Provider<Clock>
) : Factory<HomePresenter> {
    override fun get(): HomePresenter = provideHomePresenter(module, dispatcherProvider.get(),
        accessPointRepositoryProvider.get(), networkProviderProvider.get(), usedSsidRepositoryProvider.get(),
        mobileAdsRepositoryProvider.get() as MobileAdsRepository, clockProvider.get())

    companion object {
        @JvmStatic
        fun provideHomePresenter(module: AppModule, dispatcher: ActionBus, accessPointRepository: AccessPointRepository,
                                 networkProvider: NetworkProvider, usedSsidRepository: UsedSsidSource,
                                 mobileAdsRepository: MobileAdsRepository, clock: Clock): HomePresenter =
            HomePresenter(dispatcher, accessPointRepository, networkProvider, usedSsidRepository, mobileAdsRepository, clock)
    }
}
