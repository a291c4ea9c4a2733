package com.fenletia.jfw2.repository.map

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.realm.RealmProvider
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The repository alone: a plain Application, so the app's start-up jobs don't touch the map database meanwhile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapRepositoryImplTest {

    @Test
    fun spotsInBoundsAndNearestComeFromTheLanguageDatabase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        testsupport.mapDatabase(context, listOf(
            arrayOf(1, 1, "Central Square", 35.6812, 139.7671),
            arrayOf(2, 1, "Tower Park", 35.6586, 139.7454),
            arrayOf(3, 2, "West Station", 35.6896, 139.7006),
            arrayOf(4, 2, "North Station", 34.7025, 135.4959)))
        val retrofit = Retrofit.Builder().baseUrl("http://localhost:8080/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val repository = MapRepositoryImpl(context, retrofit, OkHttpClient(), RealmProvider(context))

        val inTokyo = repository.getWifiSpotsInBounds(35.70, 139.80, 35.60, 139.69)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Central Square", "Tower Park", "West Station"),
            inTokyo.mapNotNull { it.segment.pinDescription.apDescriptionText }.sorted())
        assertEquals("http://localhost:8080/areasign/102.png",
            inTokyo.first { it.segment.pinDescription.ssid == "RAIL_WIFI" }.segment.pinDescription.serviceIconUrl)

        val nearest = repository.getNearestWifiSpots(35.64, 139.72, 35.68, 139.77, 1)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Tower Park"), nearest.map { it.segment.pinDescription.apDescriptionText })

        val rail = repository.findWifiSpotsBySsid("RAIL_WIFI").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(3, 4), rail.map { it.wifiSpots.ID })
        assertEquals(4, repository.getMapVersion().subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun aDownloadTheServerAnswersWithAnErrorFailsInsteadOfGivingADatabaseFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(404, -1); exchange.close() }
        server.start()
        try {
            val repository = MapRepositoryImpl(context, Retrofit.Builder().baseUrl("http://localhost:8080/").build(), OkHttpClient(), RealmProvider(context))
            repository.downloadMapDatabase("http://127.0.0.1:${server.address.port}/mapdb/en/location.sqlite3", UserLanguageType.ENGLISH)
                .test().awaitDone(10, TimeUnit.SECONDS).assertError(IOException::class.java)
        } finally {
            server.stop(0)
        }
    }
}
