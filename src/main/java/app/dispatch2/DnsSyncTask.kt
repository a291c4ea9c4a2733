/*
 * Writes to Realm through two entry points. subscribe stores a list of models in its own
 * transaction on a newly opened Realm, then emits Unit. execute runs inside a transaction supplied
 * by the caller and rebuilds the RealmLegitimateDnsIpAddress table from a SecurityConfig. owner
 * and data are cast to different classes on each path.
 */
package app.dispatch2

import app.config2.SecurityConfig
import app.endpoint.RealmEndpointSource
import app.settings.WifiSecurityChecker
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import io.realm.Realm
import io.realm.RealmModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DnsSyncTask(private val owner: Any, private val data: Any) : SingleOnSubscribe<Unit>, Realm.Transaction {
    override fun subscribe(result: SingleEmitter<Unit>) {
        val ssidMasterList = owner as RealmEndpointSource
        val ssidConfigList = data as List<RealmModel>

        ssidMasterList.realmProvider.get().use { realm ->
            realm.executeTransaction { transactionRealm ->
                transactionRealm.insertOrUpdate(ssidConfigList)
            }
        }
        // This is reached only after the Realm is closed. If the transaction throws, Single.create
        // passes the exception to the subscriber as an error instead.
        result.onSuccess(Unit)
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
}
