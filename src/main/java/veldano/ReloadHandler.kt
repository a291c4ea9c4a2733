/*
 * Ignores the ManagedSsidInfo it receives and only triggers a refetch of the auth-history access
 * points.
 */
package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel
import app.wifi.ManagedSsidInfo

class ReloadHandler(val viewModel: VeldaNoViewModel) : (ManagedSsidInfo) -> Unit {
    override fun invoke(networkInfo: ManagedSsidInfo) {
        this.viewModel.topPageActionCreator.fetchAuthHistoryAccessPoints()
    }
}
