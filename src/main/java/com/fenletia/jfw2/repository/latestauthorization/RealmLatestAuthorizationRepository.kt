/*
 * Keeps one latest-authorization record in Realm and exposes it through Rx. find and history read
 * the first stored row through restoreRepository and copy it into a LatestAuthorization with
 * toEntity; both fail with IllegalStateException when no usable row exists. reset deletes that row
 * inside a write transaction, and save passes the write to RealmTransaction. The reads and reset
 * open Realm.getDefaultInstance(), while save uses realmProvider's realm.
 */
package com.fenletia.jfw2.repository.latestauthorization

import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmLatestAuthorization
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.RealmObject
import io.realm.Realm
import io.realm.kotlin.where
import java.util.Date
import app.config.Clock
import app.repository.accesspoint.RealmTransaction
import app.store.StateHolder
import authorization.Session

class RealmLatestAuthorizationRepository(
    val realmProvider: RealmProvider,
    val clock: Clock
) : StateHolder<RealmLatestAuthorizationRepository.LatestAuthorization> {

    /**
     * The row is converted inside use, so the entity holds copied values after the Realm closes.
     * It is emitted only when its ssidMasterId equals the argument; for example, a stored 5 asked
     * for with 7 fails.
     */
    override fun find(ssidMasterId: Int): Single<LatestAuthorization> {
        return Single.create { emitter ->
            val latestAuthorization = Realm.getDefaultInstance().use { realm ->
                restoreRepository(realm)?.toEntity()
            }
            if (latestAuthorization != null && latestAuthorization.ssidMasterId == ssidMasterId) {
                emitter.onSuccess(latestAuthorization)
            } else {
                emitter.onError(IllegalStateException())
            }
        }
    }

    /**
     * Runs the same read as find without the id check, so it fails only when no row is stored.
     */
    override val history: Single<LatestAuthorization>
        get() {
            return Single.create { emitter ->
                val latestAuthorization = Realm.getDefaultInstance().use { realm ->
                    restoreRepository(realm)?.toEntity()
                }
                if (latestAuthorization != null) {
                    emitter.onSuccess(latestAuthorization)
                } else {
                    emitter.onError(IllegalStateException())
                }
            }
        }

    /**
     * Deletes the authorization inside a write transaction. It does nothing when none is stored.
     */
    override fun reset(): Completable {
        return Completable.fromAction {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    restoreRepository(realm)?.let { repositoryObject ->
                        RealmObject.deleteFromRealm(repositoryObject)
                    }
                }
            }
        }
    }

    /**
     * Stores [ssidMasterId]'s authorization at the clock's time as the one latest authorization, replacing the
     * stored one; emits the stored row.
     */
    fun save(ssidMasterId: Int): Single<Any> = Single.create { emitter ->
        realmProvider.realm.use { it.executeTransaction(RealmTransaction(ssidMasterId, this, emitter, 1)) }
    }

    private fun restoreRepository(realm: Realm): RealmLatestAuthorization? {
        // Only the first stored authorization is read.
        return realm.where<RealmLatestAuthorization>().findFirst()
    }

    private fun RealmLatestAuthorization.toEntity(): LatestAuthorization {
        // A null date becomes Date(-1), so the entity never holds nulls.
        return LatestAuthorization(
            id = id,
            ssidMasterId = ssidMasterId,
            latestAuthDateTime = latestAuthDateTime ?: Date(-1)
        )
    }

    /**
     * A plain copy of the stored row, exposed as a Session: statusCode returns ssidMasterId and
     * expiresAt returns latestAuthDateTime, which is Date(-1) when the stored date was null.
     */
    data class LatestAuthorization(
        val id: Int,
        val ssidMasterId: Int,
        val latestAuthDateTime: Date
    ) : Session {
        override val statusCode: Int get() = ssidMasterId
        override val expiresAt: Date get() = latestAuthDateTime
    }

    companion object {
        const val INITIAL_VERSION = 0
    }
}
