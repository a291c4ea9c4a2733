package tasks

import com.fenletia.jfw2.realm.model.RealmUsedSSID
import data.ssid.UsedSsidRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Lists the stored used SSIDs as plain items; the Realm is closed before they are emitted. */
class UsedSsidsTask(private val repository: UsedSsidRepository) : SingleOnSubscribe<List<UsedSsidRepository.UsedSsidItem>> {
    override fun subscribe(emitter: SingleEmitter<List<UsedSsidRepository.UsedSsidItem>>) {
        val items = repository.realmProvider.get().use { realm ->
            realm.where(RealmUsedSSID::class.java).findAll()
                .map { UsedSsidRepository.UsedSsidItem(it.ssidMasterId, it.getSsid(), it.getCreatedAt()) }
        }
        emitter.onSuccess(items)
    }
}
