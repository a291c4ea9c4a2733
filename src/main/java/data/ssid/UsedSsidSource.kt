package data.ssid

import app.wifi.AccessPointInfo

interface UsedSsidSource {

    fun getUsedSsids(): gj.b_2<List<UsedSsidRepository.UsedSsidItem>>
    /**
     * In UsedSsidRepository, shouldRecord false completes the task without writing anything.
     */
    fun addUsedSsid(ssidMaster: AccessPointInfo, shouldRecord: Boolean): gj.b_2<Unit>
}
