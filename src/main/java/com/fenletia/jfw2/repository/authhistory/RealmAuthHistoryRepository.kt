package com.fenletia.jfw2.repository.authhistory

import bj.c_2
import com.fenletia.jfw2.realm.RealmProvider
import app.config.Clock
import gj.b_2
import app.repository.history.HistoryRepository
import io.realm.Sort
import io.realm.kotlin.where

/**
 * A class to deal with the auth logs in Realm DB.
 */
class RealmAuthHistoryRepository(
    private val realmProvider: RealmProvider,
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
    override fun loadHistory(): b_2<Any> = b_2 {
        // use closes the Realm instance when the block ends. Logs come back newest first by
        // loginTime.
        realmProvider.get().use {
            it.where<CaptivePortalAuthLog>()
                .sort(CaptivePortalAuthLog::loginTime.name, Sort.DESCENDING)
                .findAll()
                .toList()
        }
    }

    /**
     * Get SSID master ids of the latest auth log
     */
    override fun latestAuth(): c_2 = c_2 {
        realmProvider.get().use {
            // Only the newest log counts. With no logs at all, the result is an empty list.
            it.where<CaptivePortalAuthLog>()
                .sort(CaptivePortalAuthLog::loginTime.name, Sort.DESCENDING)
                .findFirst()?.let { captivePortalAuthLog ->
                    captivePortalAuthLog.ssidMasterIds
                        .map { ssidId -> ssidId.id }
                }.orEmpty()
        }
    }

    /**
     * Loads the auth logs for the given SSID master ids.
     *
     * @param ssidMasterIds shows the ssid master ids to be searched
     */
    override fun findBySsids(ssidMasterIds: ArrayList<Int>): c_2 = c_2 {
        realmProvider.get().use {
            // Logs are filtered on ssidMasterIds against the given ids and returned newest first
            // by loginTime.
            it.where<CaptivePortalAuthLog>()
                .beginGroup()
                .`in`(CaptivePortalAuthLog::ssidMasterIds.name, ssidMasterIds.toTypedArray())
                .endGroup()
                .sort(CaptivePortalAuthLog::loginTime.name, Sort.DESCENDING)
                .findAll()
                .toList()
        }
    }

    /**
     * Clear all the auth logs
     */
    override fun clearHistory(): b_2<Any> = b_2 {
        realmProvider.get().use {
            // Every auth log is deleted inside one transaction, so either all are removed or none
            // are.
            it.executeTransaction { realm -> realm.delete(CaptivePortalAuthLog::class.java) }
        }
    }

    /**
     * Save the auth logs
     */
    override fun saveHistory(
        ssidMasterId: Int,
        jsonCaptivePortalAuth: String?
    ): b_2<Any> = b_2 {
        // The log is stamped with preferences.now() at save time. jsonCaptivePortalAuth may be
        // null and is stored as given.
        realmProvider.get().use {
            it.executeTransaction { realm ->
                realm.insert(CaptivePortalAuthLog(ssidMasterId, preferences.now(), jsonCaptivePortalAuth))
            }
        }
    }
}
