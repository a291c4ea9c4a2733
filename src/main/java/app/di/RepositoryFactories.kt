package app.di

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.preference.PreferenceManager
import api2.MoshiProvider
import app.config.Clock
import app.config.DeviceInfo
import app.config.SystemClock2
import app.content.ContentVersionStore
import app.repository.accesspoint.AccessPointRepository
import com.fenletia.jfw2.api.CustomUAOkHttpClientProvider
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

/** The Moshi setup of the API clients (the enum adapters and the attributes adapter factory). */
class ApiConfigFactory(val module: AppModule) : Factory<MoshiProvider> {
    override fun get(): MoshiProvider = MoshiProvider()
}

/** With index 1, the preferences the app config store keeps its settings in. */
class AdapterPairFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val providerId: Int
) : Factory<SharedPreferences> {
    override fun get(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(contextProvider.get())
}

/** With index 1, the app config store: resource defaults and the saved settings. */
class AppConfigRepositoryFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val preferencesProvider: Provider<SharedPreferences>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any =
        SharedPreferenceAppConfigRepository(contextProvider.get(), preferencesProvider.get())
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
    val realmProvider: Provider<RealmProvider>,
    val clockProvider: Provider<Clock>,
    val providerId: Int
) : Factory<Any> {
    override fun get(): Any = RealmLatestAuthorizationRepository(realmProvider.get(), clockProvider.get())
}
