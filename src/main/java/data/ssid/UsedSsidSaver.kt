/*
 * On subscription, stores one access point as a used SSID. The write is skipped when recording is
 * off or the id is already stored, and every branch that returns normally completes with Unit.
 */
package data.ssid

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import app.dispatch2.CallbackAdapter
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.realm.model.RealmUsedSSID

class UsedSsidSaver(
        private val shouldRecord: Boolean,
        private val repository: UsedSsidRepository,
        private val ssidMaster: AccessPointInfo
) : SingleOnSubscribe<Unit> {

    override fun subscribe(emitter: SingleEmitter<Unit>) {
        if (!shouldRecord) {
            emitter.onSuccess(Unit)
        } else {
            val realm = repository.realmProvider.get()
            // use closes the Realm after the block, even if the query or the transaction throws.
            // Such an exception reaches the subscriber as an error through Single.create.
            realm.use {
                val currentItems = realm.where(RealmUsedSSID::class.java).findAll()
                val currentSsidIds = currentItems.map { it.ssidMasterId }
                // The duplicate check matches on id only, over all stored rows. A stored row with
                // the same id but a different SSID name still counts as present.
                if (!currentSsidIds.contains(ssidMaster.id)) {
                    val item = RealmUsedSSID.build(ssidMaster.id, ssidMaster.ssid, repository.clock.now())
                    realm.executeTransaction(CallbackAdapter(item, 5))
                }
                emitter.onSuccess(Unit)
            }
        }
    }
}
