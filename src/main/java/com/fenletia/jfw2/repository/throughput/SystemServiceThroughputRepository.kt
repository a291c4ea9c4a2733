package com.fenletia.jfw2.repository.throughput

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import bandwidth.BandwidthMonitor
import bandwidth.BandwidthState
import bandwidth.MeasurementTimer
import base.BaseViewModel
import com.fenletia.jfw2.util.WifiUtil
import com.fenletia.jw2.R
import errors.ThroughputError
import gj.e_2
import gj.i_2
import gj.l_2
import gj.n_2
import go.w_2
import go.y_2
import http.mapToSuccess
import option.Option
import qi.u_2
import app.settings.SettingsGateway
import strings.ObjectStringFinisher
import throughput.DownloadCompleteMapper
import throughput.DownloadErrorHandler
import throughput.DownloadResultMapper
import throughput.RetryWaitPolicy
import throughput.SecuritySettingCheck
import throughput.SecuritySettingMapper

/**
 * Wi-Fiからスループットを測定するためにOSが提供しているシステムサービスを使用して、通信帯域幅を測定する実装クラス。
 */
class SystemServiceThroughputRepository(
    val context: Context,
    val httpClient: w_2,
    val dataSource: SettingsGateway,
    val wifiManager: WifiManager,
    val connectivityManager: ConnectivityManager
) : BaseViewModel(2),
    ThroughputRepository {

    /**
     * Compared with maxRetries by RetryMeasureHandler, and reset to 0 whenever a new measurement
     * starts.
     */
    var retryCount = 0

    val bandwidthMonitor: BandwidthMonitor = BandwidthMonitor.getInstance()
    val measurementTimer: MeasurementTimer = MeasurementTimer.getInstance()

    val listener = BandwidthStateListener()

    val maxRetries = 10
    val delayMillis = 1000L

    override fun measureThroughput(ssid: String): i_2<ThroughputError, Option<ThroughputRepository.ThroughputData>> {
        retryCount = 0
        // RetryMeasureHandler treats UNKNOWN as no reading yet, so a class left by an earlier run
        // must be cleared before measuring again.
        mConnectionClass = BandwidthState.UNKNOWN

        //測定開始
        bandwidthMonitor.startMeasuring(mConnectionClass)

        val setting = dataSource.getSecuritySetting()
        val mapped = l_2(setting, SecuritySettingMapper)
        val checked = l_2(mapped, SecuritySettingCheck(this))
        val retried = checked.e(RetryWaitPolicy(this))
        // 失敗時は測定を行わずにエラーとして扱う
        val recovered = n_2(retried, { ThroughputError.UnknownError }, null)
        // ConnectStartHandler downloads only when the setting check ends in NoError; any other
        // error is returned in ThroughputData without a download.
        return i_2(recovered, ConnectStartHandler(this, ssid))
    }

    class BandwidthStateListener : BandwidthMonitor.Listener {
        override fun onBandwidthChanged(bandwidthState: BandwidthState, bps: Double) {
            // A nested, not inner, class holds no repository reference, so it can only write the
            // companion fields.
            mConnectionClass = bandwidthState
            mBps = bps
        }
    }

    /**
     * Shared by every instance and written by the listener, so two measurements running at once
     * would mix their readings.
     */
    companion object {
        var mConnectionClass: BandwidthState = BandwidthState.UNKNOWN
        var mBps = 0.0

        /**
         * 通信速度測定
         */
        @JvmStatic
        fun startMeasurement(
            repository: SystemServiceThroughputRepository,
            ssid: String
        ): i_2<ThroughputError, Option<ThroughputRepository.ThroughputData>> {
            val connectivityManager = repository.connectivityManager
            // Quote characters are stripped so the connected name compares equal to the plain ssid
            // argument.
            val connectedSsid = WifiUtil.getSsid(
                        repository.wifiManager,
                        connectivityManager
                    ).replace("\"", "", true)

            // With no active network the capabilities are null, which counts as not being on
            // Wi-Fi.
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val observableNetworkState: u_2<ThroughputError> = when {
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false -> {
                    if (connectedSsid != ssid) {
                        //通信速度測定中のネットワーク切断
                        u_2.d(ThroughputError.SSIDNotMatchingError)
                    } else {
                        //ネットワークへの接続ができている場合
                        val context = repository.context
                        val hostName = context.getString(R.string.jw2cdn_wifi_cloud_domain)
                        val fileName = context.getString(R.string.throughput_data)
                        val url = ObjectStringFinisher.concat(hostName, fileName)

                        val builder = y_2.a_2()
                        builder.g(url)
                        val request = builder.b()
                        //タイマースタート
                        repository.measurementTimer.startTimer()

                        val response = l_2(mapToSuccess(repository.httpClient.a(request)), DownloadResultMapper)
                        val handled = e_2(response, DownloadErrorHandler)
                        l_2(handled, DownloadCompleteMapper(repository))
                    }
                }
                else -> {
                    //ネットワークへの接続ができていない場合
                    u_2.d(ThroughputError.NoWifiConnectionWhenDownloadingError)
                }
            }

            // Every outcome, errors included, goes to RetryMeasureHandler, which either downloads
            // again or builds the final data.
            return i_2(observableNetworkState, RetryMeasureHandler(repository, ssid))
        }
    }
}
