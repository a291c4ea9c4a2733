package app.chat

import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.UserSettings
import io.reactivex.SingleEmitter
import app.connection.WifiAuthPresenter.WifiAuthorizationStatusFlag
import app.realm.accesspoint.AccessPointRepositoryImpl as AccessPointRecordRepository
import app.realm.accesspoint.UsedAccessPointTransaction as AccessPointRecordTransaction
import io.reactivex.SingleOnSubscribe
import app.model.CachedAccessPoint as WiFiAccessPointRecord
import java.util.Calendar

/**
 * Records the access point ([bssid]) of an authorization among the used ones of its SSID master ([days]) that the
 * evil-twin check reads: the rank is the flag's auth identifier, the entry is inactive after an evil twin result,
 * starts when connected and counts as used when the check gave DNS addresses.
 */
class EvilTwinRecordSaver : SingleOnSubscribe<Any> {
    val _realmProvider: Any
    val days: Int
    val networkInformation: Any?
    val bssid: Any

    constructor(repository: AccessPointRecordRepository, networkInformation: WifiAuthorizationStatusFlag?, bssid: String, days: Int) {
        _realmProvider = repository
        this.networkInformation = networkInformation
        this.bssid = bssid
        this.days = days
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val repository = _realmProvider as AccessPointRecordRepository
        val networkInformation = this.networkInformation as WifiAuthorizationStatusFlag?
        val bssid = this.bssid as String
        val i = this.days
        repository.realmProvider.getRealm().use { realm ->
            val z = !networkInformation?.dnsAddresses.isNullOrEmpty()
            val timeUtil = repository.accessPointSource
            // A time is stamped only when the check gave DNS addresses (last use) or the network is
            // connected (start); otherwise the field stays null and the stored entry's time is kept.
            val evilTwinDate = if (z) timeUtil.now() else null
            val artDate = if (networkInformation?.isConnected == true) timeUtil.now() else null
            // The cutoff comes from the connection history's expiry; days is the SSID master id the
            // transaction merges the entry into.
            val iG = UserSettings.bssidActiveDay
            // 保持日数より前の日時を求める
            val calendar2 = Calendar.getInstance()
            calendar2.time = timeUtil.now()
            // Field 5 is Calendar.DATE, so this goes back bssidActiveDay days; for example, 30
            // gives the time exactly 30 days before now.
            calendar2.add(5, -iG)
            // The rank is the auth identifier (the evil-twin check reads it back with idOf); the entry
            // is inactive only when the result was the evil twin connection error code.
            val record = WiFiAccessPointRecord(
                bssid,
                networkInformation?.authIdentifierId?.value ?: 999,
                networkInformation?.apiResponseType != APIResponseType.CONNECTION_EVIL_TWIN.errorCode,
                artDate,
                evilTwinDate
            )
            realm.executeTransaction(AccessPointRecordTransaction(realm, calendar2, i, record, bssid))
            emitter.onSuccess(Unit)
        }
    }
}
