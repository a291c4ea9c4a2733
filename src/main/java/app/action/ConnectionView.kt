/*
 * Declares display callbacks for connection state, loading and errors, and extends Destroyable.
 */
package app.action

import appcore.Destroyable

interface ConnectionView: Destroyable {

    fun setWifiEnabled(enabled: Boolean)

    fun hideProgress()

    fun showError()

    fun showLoading()

    fun setConnected(connected: Boolean)

}
