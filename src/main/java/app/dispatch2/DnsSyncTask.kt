package app.dispatch2

import java.util.concurrent.Callable
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import app.endpoint.RealmEndpointSource
import app.config2.SecurityConfig
import app.listeners.ListenerGroup
import app.metrics.DroppedEvent
import app.chat.SessionState
import app.settings.WifiSecurityChecker
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import io.realm.Realm
import io.realm.RealmModel

/**
 * Each interface method casts owner and data to its own expected types, so any other types throw
 * ClassCastException.
 */
class DnsSyncTask(private val owner: Any, private val data: Any) : SingleOnSubscribe<Any>,
    ListenerGroup.ChangeListener, Realm.Transaction, Callable<Any?> {
    override fun subscribe(result: SingleEmitter<Any>) {
        val ssidMasterList = owner as RealmEndpointSource
        val ssidConfigList = data as List<RealmModel>

        // The list is written inside one transaction, and use closes the Realm afterwards.
        ssidMasterList.realmProvider.get().use { realm ->
            realm.executeTransaction { transactionRealm ->
                transactionRealm.insertOrUpdate(ssidConfigList)
            }
        }
    }

    override fun execute(realm: Realm) {
        val checker = owner as WifiSecurityChecker
        val config = data as SecurityConfig

        // 前回データを削除
        realm.delete(RealmLegitimateDnsIpAddress::class.java)

        realm.insertOrUpdate(
            config.securityConfigItemList.map {
                Triple(
                    it.getAuthTypeCd(),
                    it.getDnsAddress(),
                    it.isRegex(),
                )
            }.map {
                // 正規化されたテーブルオブジェクトを作成
                RealmLegitimateDnsIpAddress.build(
                    it.first,  // 認証方式CD
                    it.second, // IPアドレス(複数)
                    it.third   // 正規表現可否
                )
            }
        )
    }

    override fun call(): Any? {
        val presenter = owner as PlaybackController
        val errorMap = data as Map<String, Int>

        // One report per URL, with the Int code widened to Long; an empty map reports nothing.
        errorMap.forEach { (url, code) ->
            presenter.indicator.report(code.toLong(), DroppedEvent.Reason.INVALID_PAYLOD, url)
        }

        return null
    }

    override fun invoke(o: Any) {
        o as SessionState
    }
}
