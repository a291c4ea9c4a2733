/*
 * Lets one payload act as two different callbacks, chosen by the caller. As a SingleOnSubscribe it
 * reads every RealmAuthEndpoint from a Realm that RealmEndpointSource opens, and emits them as a
 * list of AuthEndpoint values. As a Realm.Transaction it writes to the Realm, and the type code
 * picks which write runs. The class the payload must have depends on the entry point and the type.
 */
package app.dispatch2

import app.endpoint.RealmEndpointSource
import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmUsedSSID
import io.realm.Realm
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CallbackAdapter(private val payload: Any, private val type: Int) : SingleOnSubscribe<Any>, Realm.Transaction {
    override fun subscribe(result: SingleEmitter<Any>) {
        val emitter = payload as RealmEndpointSource

        // use closes the Realm when the block ends, so the rows are copied into plain AuthEndpoint
        // objects before they are emitted.
        emitter.realmProvider.get().use { realm ->
            // 認証エンドポイント一覧を取得する
            val items = realm.where(RealmAuthEndpoint::class.java).findAll().map { realmSsidItem ->
                RealmEndpointSource.AuthEndpoint(realmSsidItem.id, realmSsidItem.endpoint)
            }.toList()

            result.onSuccess(items)
        }
    }


    override fun execute(realm: Realm) {
        when (type) {
            TYPE_REPO_UPDATE_AUTO_CONNECT -> {
                val ssidInfo = payload as ManagedSsidInfo
                // Only the first config whose ssidMasterId matches is changed. If none matches,
                // the safe call below writes nothing.
                val realmSsidInfo = realm.where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", ssidInfo.ssidMasterId).findFirst()
                realmSsidInfo?.isSsidAutoAuth = ssidInfo.autoConnectionAvailable
            }
            else -> {
                // Every other type stores the payload as a RealmUsedSSID. It inserts a new row, or
                // overwrites the row that has the same primary key.
                val ssidItem = payload as RealmUsedSSID
                realm.insertOrUpdate(ssidItem)
            }
        }
    }

    companion object {
        const val TYPE_REPO_UPDATE_AUTO_CONNECT = 3
    }
}
