package com.fenletia.jfw2.repository.latestauthorization

import bj.c_2
import com.fenletia.jfw2.realm.RealmProvider
import gj.SingleCreate
import io.realm.Realm
import io.realm.kotlin.where
import java.util.Date
import app.config.Clock
import app.store.StateHolder
import authorization.Session

class RealmLatestAuthorizationRepository(
    private val realmProvider: RealmProvider,
    private val clock: Clock
) : StateHolder {

    /**
     * Emits the stored record only when its ssidMasterId matches. No record and a record for
     * another SSID both fail with IllegalStateException.
     */
    override fun find(ssidMasterId: Int): SingleCreate<LatestAuthorization> {
        return SingleCreate { emitter ->
            val latestAuthorization = Realm.getDefaultInstance().use { realm ->
                restoreRepository(realm)?.latestAuth?.toEntity()
            }
            // toEntity builds a plain data object inside use, so it stays valid after the Realm
            // closes.
            if (latestAuthorization != null && latestAuthorization.ssidMasterId == ssidMasterId) {
                emitter.onSuccess(latestAuthorization)
            } else {
                emitter.onError(IllegalStateException())
            }
        }
    }

    /**
     * Like find, but with no SSID check. It fails only when nothing is stored.
     */
    override val history: SingleCreate<LatestAuthorization>
        get() {
            return SingleCreate { emitter ->
                val latestAuthorization = Realm.getDefaultInstance().use { realm ->
                    restoreRepository(realm)?.latestAuth?.toEntity()
                }
                if (latestAuthorization != null) {
                    emitter.onSuccess(latestAuthorization)
                } else {
                    emitter.onError(IllegalStateException())
                }
            }
        }

    /**
     * Clears the authorization inside a write transaction. It does nothing when no
     * RepositoryObject exists.
     */
    override fun reset(): c_2 {
        return c_2 {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    restoreRepository(realm)?.let { repositoryObject ->
                        repositoryObject.clearLatestAuth()
                    }
                }
            }
        }
    }

    private fun restoreRepository(realm: Realm): RepositoryObject? {
        // Only the first RepositoryObject is read.
        return realm.where<RepositoryObject>().findFirst()
    }

    private fun LatestAuthorizationObject.toEntity(): LatestAuthorization {
        // Null fields become -1 and Date(-1), so the entity never holds nulls.
        return LatestAuthorization(
            id = id ?: -1,
            ssidMasterId = ssidMasterId ?: -1,
            latestAuthDateTime = latestAuthDateTime ?: Date(-1)
        )
    }

    data class LatestAuthorization(
        val id: Int,
        override val ssidMasterId: Int,
        override val latestAuthDateTime: Date
    ) : Session

    companion object {
        const val INITIAL_VERSION = 0
    }
}
