package app.dispatch2

import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmUsedSSID
import io.realm.Realm

/**
 * Each interface method casts payload to the one type it expects, so a payload of any other type
 * throws ClassCastException.
 */
class CallbackAdapter(private val payload: Any, private val type: Int) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Any type other than TYPE_REPO_UPDATE_AUTO_CONNECT treats payload as RealmUsedSSID.
        when (type) {
            TYPE_REPO_UPDATE_AUTO_CONNECT -> {
                val ssidInfo = payload as ManagedSsidInfo
                val realmSsidInfo = realm.where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", ssidInfo.ssidMasterId).findFirst()
                // If no config row has this master ID, nothing is changed.
                realmSsidInfo?.isSsidAutoAuth = ssidInfo.autoConnectionAvailable
            }
            else -> {
                val ssidItem = payload as RealmUsedSSID
                realm.insertOrUpdate(ssidItem)
            }
        }
    }

    companion object {
        const val TYPE_REPO_UPDATE_AUTO_CONNECT = 3
    }
}
