package app.dispatch2

import app.config2.SecurityConfig
import app.settings.WifiSecurityChecker
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import io.realm.Realm

/**
 * Each interface method casts owner and data to its own expected types, so any other types throw
 * ClassCastException.
 */
class DnsSyncTask(private val owner: Any, private val data: Any) : Realm.Transaction {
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
