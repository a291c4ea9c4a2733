package app.wifi.state

import app.config.InternetConnectionType
import app.wifi.AccessPointInfo
import app.wifi.ManagedSsid
import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.api.error.APIException
import network.ConnectionInfo
import com.github.kittinunf.result.Result
import app.flux.FluxAction
import scanresults.ScannedNetwork

/**
 * WiFi設定に関する状態
 */
sealed class WifiSettingsState : FluxAction {

    /** 全SSIDの読み込み完了 */
    class AllSSIDsLoaded(val veldaNoMasterInterface: List<AccessPointInfo>) : WifiSettingsState()

    /** 使用SSIDの読み込み完了 */
    class UsedSSIDsLoaded(val usedSSIDs: List<ScannedNetwork>) : WifiSettingsState()

    /** 管理SSIDの読み込み完了 */
    class ManagedSSIDsLoaded(val managedSSIDs: Set<ManagedSsid>) : WifiSettingsState()

    /** 広告の読み込み完了 */
    class NativeAdsLoaded(val result: Result<List<NativeAd>, APIException>) : WifiSettingsState()

    /** インターネット接続種別の通知 */
    class ConnectionTypeChanged(
            val internetConnectionType: InternetConnectionType,
            val connectionName: String?,
            val connectionInfo: ConnectionInfo?
    ) : WifiSettingsState()
}
