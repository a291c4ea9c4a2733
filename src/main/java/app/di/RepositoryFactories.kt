package app.di

import app.settings.UserSettingsAdapter
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.config.Clock
import app.lifecycle.ActionBus
import app.mapdata.MapDbPresenter
import com.fenletia.jfw2.repository.map.MapRepository
import app.config.DeviceInfo
import app.config.SystemClock2
import app.content.ContentVersionStore
import app.repository.accesspoint.AccessPointRepository
import com.fenletia.jfw2.api.AuthorizationOnlyCustomUAOkHttpClientProvider
import com.fenletia.jfw2.api.CustomUAOkHttpClientProvider
import com.fenletia.jfw2.api.GigarakuOnlyCustomUAOkHttpClientProvider
import com.fenletia.jfw2.model.AuthType
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepository
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import data.ssid.UsedSsidRepository
import location.LocationProviderClient
import network.wifi.NetworkProvider
import registration.UserRegistrationAttributesAdapterFactory
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import core.AppModule
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Device state (foreground, screen on) shared by the app; one per graph. */
class DeviceInfoFactory(val module: AppModule) : Factory<DeviceInfo> {
    override fun get(): DeviceInfo = DeviceInfo()
}

/** The wall clock the stores date their records with. */
class LocalStorageFactory(val module: AppModule) : Factory<Clock> {
    override fun get(): Clock = SystemClock2()
}

/**
 * The enum adapters of the categories (index 0), the header API key the clients send (index 1) or the
 * notification settings store (index 2).
 */
class NotificationConfigurationRepositoryFactory(val module: AppModule, val providerId: Int) : Factory<Any> {
    override fun get(): Any = when (providerId) {
        0 -> listOf(ServiceCategory.JsonAdapter(), RegionCategory.JsonAdapter())
        2 -> UserSettingsAdapter()
        else -> RealmModuleProvider(module, 0).get()
    }
}

/** The enum adapters of the Wi-Fi security and auto-connect modes. */
class AdapterSourceFactory(val module: AppModule) : Factory<List<Any>> {
    override fun get(): List<Any> = listOf(SecurityMode.JsonAdapter(), SSIDAuthDefaultMode.JsonAdapter())
}

/** The auth type's enum adapter. */
class PrimaryAdapterFactory(val module: AppModule) : Factory<Any> {
    override fun get(): Any = AuthType.JsonAdapter()
}

/** The adapter factory of the registration attributes. */
class SecondaryAdapterFactory(val module: AppModule) : Factory<Any> {
    override fun get(): Any = UserRegistrationAttributesAdapterFactory()
}

/** With index 1, the app config store: resource defaults and the saved settings. */
class AppConfigRepositoryFactory(
    val module: AppModule,
    val contextProvider: Provider<*>,
    val preferencesProvider: Provider<*>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any = SharedPreferenceAppConfigRepository(
        contextProvider.get() as Context, preferencesProvider.get() as SharedPreferences)
}

/** The downloadable map database store, with the map Retrofit and the download client. */
class MapRepositoryFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val retrofitProvider: Provider<Retrofit>,
    val httpClientProvider: Provider<OkHttpClient>,
    val realmProvider: Provider<RealmProvider>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any = MapRepositoryImpl(
        contextProvider.get(), retrofitProvider.get(), httpClientProvider.get(), realmProvider.get()
    )
}

/**
 * Provides the SSID master store (id 0, from a WifiManager) or the content version store (other
 * ids, from a Context).
 */
class AccessPointRepositoryFactory(
    val module: AppModule,
    val provider: Provider<*>,
    val realmProvider: Provider<RealmProvider>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any = when (providerId) {
        0 -> RealmAccessPointRepository(provider.get() as WifiManager, realmProvider.get())
        else -> ContentVersionStore(provider.get() as Context, realmProvider.get())
    }
}

/** The Wi-Fi network binder with its internet check. */
class NetworkProviderFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val connectivityManagerProvider: Provider<*>,
    val httpClientProvider: Provider<OkHttpClient>,
    val accessPointRepositoryProvider: Provider<AccessPointRepository>
) : Factory<Any> {
    override fun get(): Any = SystemServiceNetworkPropertiesRepository(
        contextProvider.get(),
        connectivityManagerProvider.get() as ConnectivityManager,
        httpClientProvider.get(),
        accessPointRepositoryProvider.get()
    )
}

/**
 * Provides the captive-portal login history store (id 0, from the Realm and a clock) or the map
 * download client (other ids, from a Context and the header key it sends).
 */
class AuthHistoryRepositoryFactory(
    val module: AppModule,
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any = when (providerId) {
        0 -> RealmAuthHistoryRepository(firstProvider.get() as RealmProvider, secondProvider.get() as Clock)
        else -> {
            val value = CustomUAOkHttpClientProvider(
                firstProvider.get() as Context, secondProvider.get() as String
            ).okHttpClient
            AppModule.requireProvided(value)
        }
    }
}

/** With index 0, the latest-authorization store. */
class LatestAuthorizationRepositoryFactory(
    val module: AppModule,
    val realmProvider: Provider<*>,
    val clockProvider: Provider<*>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any =
        RealmLatestAuthorizationRepository(realmProvider.get() as RealmProvider, clockProvider.get() as Clock)
}

/** The Wi-Fi-bound client of the connection-start calls (redirects off), sending the header key. */
class AuthHttpClientFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val apiKeyProvider: Provider<*>,
    val networkProvider: Provider<NetworkProvider>
) : Factory<Any> {
    override fun get(): Any = AppModule.requireProvided(AuthorizationOnlyCustomUAOkHttpClientProvider(
        contextProvider.get(), apiKeyProvider.get() as String, networkProvider.get()).okHttpClient)
}

/** The default Retrofit over another client: the auth one. */
class AuthRetrofitFactory(
    val module: AppModule,
    val httpClientProvider: Provider<OkHttpClient>,
    val retrofitProvider: Provider<Retrofit>
) : Factory<Any> {
    override fun get(): Any = retrofitProvider.get().newBuilder().client(httpClientProvider.get()).build()
}

/** With index 0, the Wi-Fi-bound client of the cloud-AP portals (redirects followed). */
class CloudApHttpClientFactory(
    val module: AppModule,
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val thirdProvider: Provider<*>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any = AppModule.requireProvided(GigarakuOnlyCustomUAOkHttpClientProvider(
        firstProvider.get() as Context, secondProvider.get() as String, thirdProvider.get() as NetworkProvider
    ).okHttpClient)
}

/**
 * Provides the default Retrofit over the cloud-AP client (id 0) or the used-SSID store (other ids,
 * from the Realm and a clock).
 */
class UsedSsidRepositoryFactory(
    val module: AppModule,
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any = when (providerId) {
        0 -> (secondProvider.get() as Retrofit).newBuilder().client(firstProvider.get() as OkHttpClient).build()
        else -> UsedSsidRepository(firstProvider.get() as RealmProvider, secondProvider.get() as Clock)
    }
}

/** The native-ad loader. */
class MobileAdsRepositoryFactory(val module: AppModule, val contextProvider: Provider<Context>) : Factory<Any> {
    override fun get(): Any = MobileAdsRepositoryImpl(contextProvider.get())
}

/** The map database's Retrofit: the content API's base URL over the default Retrofit and client. */
class MapRetrofitFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val httpClientProvider: Provider<OkHttpClient>,
    val retrofitProvider: Provider<Retrofit>
) : Factory<Any> {
    override fun get(): Any = RetrofitProvider2(module, contextProvider, retrofitProvider, httpClientProvider).get()
}

/** The map database presenter, with the map store and a native-ad loader. */
class MapDbPresenterFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val dispatcherProvider: Provider<ActionBus>,
    val mapRepositoryProvider: Provider<MapRepository>,
    val mobileAdsRepositoryProvider: Provider<*>
) : Factory<MapDbPresenter> {
    override fun get(): MapDbPresenter = provideMapDbPresenter(module, contextProvider.get(), dispatcherProvider.get(),
        mapRepositoryProvider.get(), mobileAdsRepositoryProvider.get() as MobileAdsRepository)

    companion object {
        @JvmStatic
        fun provideMapDbPresenter(module: AppModule, context: Context, dispatcher: ActionBus, mapRepository: MapRepository,
                                  mobileAdsRepository: MobileAdsRepository): MapDbPresenter =
            MapDbPresenter(context, dispatcher, mapRepository, mobileAdsRepository)
    }
}

/** The fused location client the analytics and the location log read. */
class LocationProviderClientFactory(val module: AppModule, val contextProvider: Provider<Context>) :
    Factory<LocationProviderClient> {
    override fun get(): LocationProviderClient = LocationProviderClient(contextProvider.get())
}
