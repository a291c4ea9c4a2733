/*
 * Turns map requests into RxJava pipelines whose results are wrapped in an AccessPointState
 * subtype and sent through dispatcher, with each subscription added to compositeDisposable. Every
 * method except getMapState subscribes itself, while getMapState hands its Single back to the
 * caller. The local pin store is a Room MapPinDatabase named after
 * UserLanguageType.localeTypeOnMapDB. Each method opens its own instance and closes it once the
 * needed value has been read. The download paths delete that database, rebuild it from the
 * downloaded file, then delete the file.
 */
package app.mapdata

import android.content.Context
import androidx.room.Room
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import com.fenletia.jfw2.model.map.MapPinDatabase
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.repository.map.MapRepository
import rx.withSingleSchedulers
import app.result.toResult
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.lifecycle.ActionBus
import logging.Logger
import com.fenletia.jfw2.api.error.APIException
import com.github.kittinunf.result.mapError
import base.BaseViewModel
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepository
import app.wifi.spot.AreaQuery

class MapDbPresenter(private val context: Context, private val dispatcher: ActionBus, private val repository: MapRepository,  private val mobileAdsRepository: MobileAdsRepository) : BaseViewModel(), MapView2 {
    private val userSettings = UserSettings
    override fun moveCameraTo(lat1: Double, lon1: Double, lat2: Double, lon2: Double) {
        // Dispatches ItemsState with the spots inside the box whose corners are (lat1, lon1) and
        // (lat2, lon2).
        repository.getWifiSpotsInBounds(lat1, lon1, lat2, lon2).subscribeOn(Schedulers.io())
            .map { AccessPointState.ItemsState(it) }
            .subscribe(dispatcher::dispatch).addTo(compositeDisposable)
    }

    override fun showMessage(ssid: String) {
        repository.findWifiSpotsBySsid(ssid)
            .map { AccessPointState.ListState(it) }
            .subscribe(dispatcher::dispatch)
            .addTo(compositeDisposable)
    }

    /**
     * Returns every stored pin without subscribing. The database is closed as soon as the list
     * arrives, before the pins are passed on.
     */
    override fun getMapState() = run {
        val dbName = UserLanguageType.localeTypeOnMapDB.databaseName
        val db = Room.databaseBuilder(context, MapPinDatabase::class.java, dbName).build()
        db.spotDao().list()
            .subscribeOn(Schedulers.io())
            .flatMap { pins ->
                db.close()
                Single.just(pins)
            }
    }

    override fun zoomTo(lat: Double, lon: Double) {
        // The short and long searches both use mapSearchLimit as their result limit and differ
        // only in radius.
        val shortCenter = userSettings.mapSearchShort
        val shortNest = userSettings.mapSearchLimit

        val paramsShort = boundsAround(lat, lon, shortCenter)
        val shortSearch = repository.getNearestWifiSpots(
            paramsShort.first.first,
            paramsShort.first.second,
            paramsShort.second.first,
            paramsShort.second.second,
            shortNest
        ).map { AccessPointFetchResult(it, AreaQuery(shortCenter)) }
        // longSearch is only assembled here. The flatMap below subscribes to it only when the
        // short search comes back with no pins.
        val longCenter = userSettings.mapSearchLong
        val longNest = userSettings.mapSearchLimit
        val paramsLong = boundsAround(lat, lon, longCenter)
        val longSearch = repository.getNearestWifiSpots(
            paramsLong.first.first,
            paramsLong.first.second,
            paramsLong.second.first,
            paramsLong.second.second,
            longNest
        ).map { AccessPointFetchResult(it, AreaQuery(longCenter)) }

        // fall back to the wider search when the short range finds nothing
        val observer = shortSearch.flatMap { if (it.pinsWithDetail.isEmpty()) longSearch else Single.just(it) }
        // The AreaQuery inside FetchedState holds whichever radius produced the result, so the
        // receiver can tell the short answer from the long fallback.
        observer
            .subscribeOn(Schedulers.io())
            .map { AccessPointState.FetchedState(it) }
            .subscribe(dispatcher::dispatch)
            .addTo(compositeDisposable)
    }

    /**
     * Reads lastUpdate from the local count row and asks the repository whether a newer map
     * exists. Any error in the chain becomes (false, "") instead of an error signal.
     */
    override fun reload() {
        val dbName = UserLanguageType.localeTypeOnMapDB.databaseName
        val db = Room.databaseBuilder(context, MapPinDatabase::class.java, dbName).build()
        db.spotDao().count()
            .flatMap {
                db.close()
                repository.fetchMelriLix(it.lastUpdate, UserLanguageType.localeTypeOnMapDB)
            }
            .subscribeOn(Schedulers.io())
            .map { it.isUpdate to (it.downloadUrl ?: "") }
            .onErrorReturn { false to "" }
            .map { AccessPointState.ResultState(it) }
            .subscribe(dispatcher::dispatch)
            .addTo(compositeDisposable)
    }

    /**
     * The existing database is deleted first so that createFromFile builds a fresh database from
     * the downloaded file. fallbackToDestructiveMigration lets Room recreate it if the schema
     * version does not match.
     */
    override fun openUrl(downloadUrl: String) {
        val userLocaleType = UserLanguageType.localeTypeOnMapDB
        repository.downloadMapDatabase(downloadUrl, userLocaleType)
            .map {
                context.deleteDatabase(userLocaleType.databaseName)
                it
            }
            .map { filePath ->
                val mapCustomDatabase = Room.databaseBuilder(context, MapPinDatabase::class.java, userLocaleType.databaseName)
                    .createFromFile(File(filePath))
                    .fallbackToDestructiveMigration()
                    .build()
                filePath to mapCustomDatabase
            }
            .map { (filePath, mapCustomDatabase) ->
                val size = mapCustomDatabase.spotDao().size
                Logger.log(size.toString())
                mapCustomDatabase.close()
                filePath to size
            }
            .map { (filePath) ->
                val isDeleted = File(filePath).delete()
                Logger.log("remove item : $filePath \n remove result : $isDeleted")
                isDeleted
            }
            .onErrorReturn { false }
            .subscribeOn(Schedulers.io())
            .map { AccessPointState.FlagState(it) }
            .subscribe(dispatcher::dispatch)
            .addTo(compositeDisposable)
    }

    override fun showLoading() {
        val userLocaleType = UserLanguageType.localeTypeOnMapDB
        // Passes "0.0.0" instead of the stored lastUpdate, so this path never reads the local
        // database before downloading.
        val fetchState = repository.fetchMelriLix("0.0.0", UserLanguageType.localeTypeOnMapDB)
        fetchState.map { it.downloadUrl ?: "" }
            .flatMap { repository.downloadMapDatabase(it, userLocaleType) }
            .map {
                context.deleteDatabase(userLocaleType.databaseName)
                it
            }
            .map { filePath ->
                val mapCustomDatabase = Room.databaseBuilder(context, MapPinDatabase::class.java, userLocaleType.databaseName)
                    .createFromFile(File(filePath))
                    .fallbackToDestructiveMigration()
                    .build()
                filePath to mapCustomDatabase
            }
            .map { (filePath, mapCustomDatabase) ->
                val size = mapCustomDatabase.spotDao().size
                Logger.log(size.toString())
                mapCustomDatabase.close()
                filePath to size
            }
            .map { (filePath) ->
                val isDeleted = File(filePath).delete()
                Logger.log("remove item : $filePath \n remove result : $isDeleted")
                isDeleted
            }
            .onErrorResumeNext {
                Logger.log("download fail : Do save default db")
                repository.loadMapDatabase(userLocaleType).map { false }
            }
            .subscribeOn(Schedulers.io())
            .map { AccessPointState.ToggleState(it) }
            .subscribe(dispatcher::dispatch)
            .addTo(compositeDisposable)
    }

    /**
     * Emits EnabledState(true) only when the map version is above zero. A version of 0 gives
     * false.
     */
    override fun hideLoading() {
        val onComplete = repository.getMapVersion()
            .subscribeOn(Schedulers.io())
            .map { it > 0 }
            .map { AccessPointState.EnabledState(it) }
        onComplete.subscribe(dispatcher::dispatch).addTo(compositeDisposable)
    }

    /**
     * Dispatches TextState with the lastUpdate stored in the local database, which is closed once
     * that value is read.
     */
    override fun close() {
        val db = Room.databaseBuilder(context, MapPinDatabase::class.java, UserLanguageType.localeTypeOnMapDB.databaseName)
            .build()
        val onComplete = db.spotDao().count()
            .subscribeOn(Schedulers.io())
            .map {
                db.close()
                it.lastUpdate
            }
            .map { AccessPointState.TextState(it) }
        onComplete.subscribe(dispatcher::dispatch).addTo(compositeDisposable)
    }

    /**
     * Errors are wrapped in a Result and mapped through APIException.of rather than ending the
     * stream. withSingleSchedulers supplies the threading.
     */
    override fun fetchMobileAds() {
        mobileAdsRepository.loadNativeAds().toResult()
            .map { AccessPointState.MessageState(it.mapError(APIException::of)) }
            .withSingleSchedulers()
            .subscribe(dispatcher::dispatch)
            .addTo(compositeDisposable)
    }

    /**
     * Converts a distance into degree offsets using the divisors below, which are meters per
     * arc-second. For example, 1000 gives latD = 1000 / 30.9 / 3600 ≈ 0.00899 and lonD = 1000 /
     * 25.0 / 3600 ≈ 0.01111.
     */
    private fun boundsAround(
        lat: Double,
        lon: Double,
        distance: Int
    ): Pair<Pair<Double, Double>, Pair<Double, Double>> {
        //1度の緯度は111320mまたは約364173フィート
        val latD = distance.toDouble() / 30.9 / 3600
        // approximate meters per arc-second of longitude
        val lonD = distance.toDouble() / 25.0 / 3600
        // Returns the (minLat, minLon) corner first and the (maxLat, maxLon) corner second. zoomTo
        // passes the four values to getNearestWifiSpots in that same order.
        return Pair(Pair(lat - latD, lon - lonD), Pair(lat + latD, lon + lonD))
    }
}
