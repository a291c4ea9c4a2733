package app.wifi.state

import appcore.Destroyable

/**
 * 設定画面のビュー
 */
interface SettingsView : Destroyable {

    /**
     * ローディングを表示する
     */
    fun showLoading()

    /**
     * エラーを表示する
     */
    fun showError(code: Int)

    /**
     * ローディングを隠す
     */
    fun hideLoading()

    /**
     * リトライを行う
     */
    fun onRetry()

    /**
     * 閉じる
     */
    fun onDismiss()

    /**
     * メッセージを表示する
     */
    fun showMessage(message: String?)

    /**
     * The access point of the support movie's SSID was chosen before the ad shows
     */
    fun selectAccessPoint(id: Int)
}
