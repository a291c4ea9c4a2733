package com.fenletia.jfw2.repository.authhistory

import com.fenletia.jfw2.realm.RealmProvider
import app.config.Clock
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import io.reactivex.Completable
import io.reactivex.Single
import app.repository.history.ClearHistoryCallable
import app.repository.history.HistoryRepository
import app.repository.history.SsidHistoryCallable
import io.realm.Sort
import io.realm.kotlin.where

/**
 * A class to deal with the auth logs in Realm DB.
 */
class RealmAuthHistoryRepository(
    val realmProvider: RealmProvider,
    private val preferences: Clock
) : HistoryRepository {
    companion object {
        /**
         * Define the default value
         */
        const val defaultValue = 0
    }


    /**
     * Full load all auth logs
     */
    override fun loadHistory(): Single<List<RealmAuthHistory>> = Single.fromCallable {
        // use closes the Realm instance when the block ends. Logs come back newest first by
        // loginTime.
        realmProvider.get().use {
            it.copyFromRealm(
                it.where<RealmAuthHistory>()
                    .sort(RealmAuthHistory::loginTime.name, Sort.DESCENDING)
                    .findAll()
            )
        }
    }

    /**
     * Get SSID master ids of the latest auth log
     */
    override fun latestAuth(): Single<List<Int>> = Single.fromCallable {
        realmProvider.get().use {
            // Only the newest log counts. With no logs at all, the result is an empty list.
            it.where<RealmAuthHistory>()
                .sort(RealmAuthHistory::loginTime.name, Sort.DESCENDING)
                .findFirst()?.let { captivePortalAuthLog ->
                    listOf(captivePortalAuthLog.ssidMasterId)
                }.orEmpty()
        }
    }

    /**
     * Deletes the auth logs of the given SSID master ids.
     *
     * @param ssidMasterIDs shows the ssid master ids to be searched
     */
    override fun deleteBySsidMasterIds(ssidMasterIDs: ArrayList<Int>): Completable =
        Completable.fromCallable(SsidHistoryCallable(this, ssidMasterIDs))

    /**
     * Clear all the auth logs
     */
    override fun clearHistory(): Completable = Completable.fromCallable(ClearHistoryCallable(this))

    /**
     * Save the auth logs
     */
    override fun saveHistory(
        ssidMasterId: Int,
        jsonCaptivePortalAuth: String?
    ): Single<Unit> = Single.fromCallable {
        // The log is stamped with preferences.now() at save time. jsonCaptivePortalAuth may be
        // null and is stored as given.
        realmProvider.get().use {
            it.executeTransaction { realm ->
                realm.insert(RealmAuthHistory(ssidMasterId, preferences.now(), jsonCaptivePortalAuth))
            }
        }
    }
}
