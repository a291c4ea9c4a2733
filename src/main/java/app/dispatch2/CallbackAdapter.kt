package app.dispatch2

import java.util.concurrent.Callable
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import android.os.Bundle
import app.analytics.BundleReceiver
import app.endpoint.RealmEndpointSource
import app.callbacks.ListenerAdapter
import app.listeners.ListenerGroup
import app.messaging.MessageChannel
import app.chat.SessionState
import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmUsedSSID
import io.realm.Realm

/**
 * Each interface method casts payload to the one type it expects, so a payload of any other type
 * throws ClassCastException.
 */
class CallbackAdapter(private val payload: Any, private val type: Int) : SingleOnSubscribe<Any>,
    ListenerGroup.ChangeListener, BundleReceiver, Realm.Transaction, Callable<Any?>, MessageChannel.Listener {
    override fun subscribe(result: SingleEmitter<Any>) {
        val emitter = payload as RealmEndpointSource

        // The Realm is closed by use once the list is built; only plain AuthEndpoint objects built
        // from id and endpoint are passed on.
        emitter.realmProvider.get().use { realm ->
            // 認証エンドポイント一覧を取得する
            val items = realm.where(RealmAuthEndpoint::class.java).findAll().map { realmSsidItem ->
                RealmEndpointSource.AuthEndpoint(realmSsidItem.id, realmSsidItem.endpoint)
            }.toList()

            result.onSuccess(items)
        }
    }

    override fun execute(realm: Realm) {
        // Any type other than TYPE_REPO_UPDATE_AUTO_CONNECT treats payload as RealmUsedSSID.
        when (type) {
            TYPE_REPO_UPDATE_AUTO_CONNECT -> {
                val ssidInfo = payload as ManagedSsidInfo
                val realmSsidInfo = realm.where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", ssidInfo.ssidMasterId).findFirst()
                // If no config row has this master ID, nothing is changed.
                realmSsidInfo?.autoConnectionAvailable = ssidInfo.isAutoConnectionAvailable
            }
            else -> {
                val ssidItem = payload as RealmUsedSSID
                realm.insertOrUpdate(ssidItem)
            }
        }
    }

    override fun call(): Any? {
        val presenter = payload as PlaybackController

        presenter.indicator.hide()
        return null
    }

    override fun applyTransaction(bundle: Bundle) {
        val adapter = payload as ListenerAdapter

        adapter.target.onRestoreState(bundle)
    }

    override fun invoke(o: Any) {
        o as SessionState
    }

    companion object {
        const val TYPE_REPO_UPDATE_AUTO_CONNECT = 3
    }
}
