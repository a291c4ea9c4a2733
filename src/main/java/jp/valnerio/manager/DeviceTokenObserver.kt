/*
 * Adapts a DeviceTokenWorkerCallback to a LiveData Observer and forwards every emitted WorkInfo to
 * it unchanged, null included.
 */
package jp.valnerio.manager

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class DeviceTokenObserver(private val callback: DeviceTokenWorkerCallback)
    : Observer<WorkInfo?> {
    override fun onChanged(workInfo: WorkInfo?) {
        callback(workInfo)
    }
}
