package app.chat

import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.UserSettings
import io.reactivex.SingleEmitter
import events.ListenerList as ListenerRegistry
import network.NetworkState
import player.PlayerState
import records.AccessPointRecordRepository
import records.AccessPointRecordTransaction
import io.reactivex.SingleOnSubscribe
import wifi.WiFiAccessPointRecord
import java.util.Calendar

class EvilTwinRecordSaver : ListenerRegistry.ChangeListener, SingleOnSubscribe<Any> {
    val _realmProvider: Any
    val days: Int
    val networkInformation: Any
    val bssid: Any

    constructor(days: Int, oldPosition: PlayerState.Position, newPosition: PlayerState.Position, eventInfo: PlaybackListener.EventInfo) {
        _realmProvider = eventInfo
        this.days = days
        networkInformation = oldPosition
        bssid = newPosition
    }

    constructor(repository: AccessPointRecordRepository, networkInformation: NetworkState.Info, bssid: String, days: Int) {
        _realmProvider = repository
        this.networkInformation = networkInformation
        this.bssid = bssid
        this.days = days
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val repository = _realmProvider as AccessPointRecordRepository
        val networkInformation = this.networkInformation as NetworkState.Info
        val bssid = this.bssid as String
        val i = this.days
        repository.realmProvider.getRealm().use { realm ->
            val z = !networkInformation.evilTwinAccessPoints.isEmpty()
            val timeUtil = repository.timeUtil
            // A time is stamped only when evil twin access points or ART were detected; otherwise
            // the field stays null.
            val evilTwinDate = if (z) timeUtil.now() else null
            val artDate = if (networkInformation.artDetected) timeUtil.now() else null
            // The cutoff comes from UserSettings.current, not from days; days is passed to the
            // transaction separately.
            val iG = UserSettings.current.retentionDays
            // 保持日数より前の日時を求める
            val calendar2 = Calendar.getInstance()
            calendar2.time = timeUtil.now()
            // Field 5 is Calendar.DATE, so this goes back retentionDays days; for example, 30
            // gives the time exactly 30 days before now.
            calendar2.add(5, -iG)
            // The third argument is false only when errorCode equals the evil twin connection
            // error code.
            val record = WiFiAccessPointRecord(
                bssid,
                networkInformation.connection.ssid,
                networkInformation.errorCode != APIResponseType.CONNECTION_EVIL_TWIN.errorCode,
                artDate,
                evilTwinDate
            )
            realm.executeTransaction(AccessPointRecordTransaction(realm, calendar2, i, record, bssid))
            emitter.onSuccess(Unit)
        }
    }

    override fun invoke(listener: Any?) {
        // リスナーには何も通知しない
        listener as PlaybackListener
    }
}
