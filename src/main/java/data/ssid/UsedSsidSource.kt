/*
 * Contract for reading the stored used SSIDs and for adding one when asked, with both results
 * deferred as Single values.
 */
package data.ssid

import io.reactivex.Single

import app.wifi.AccessPointInfo

interface UsedSsidSource {

    fun getUsedSsids(): Single<List<UsedSsidRepository.UsedSsidItem>>
    fun addUsedSsid(ssidMaster: AccessPointInfo, shouldRecord: Boolean): Single<Unit>
}
