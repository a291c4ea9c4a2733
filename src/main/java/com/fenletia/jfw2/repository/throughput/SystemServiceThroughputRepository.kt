/*
 * Measures Wi-Fi throughput by downloading a file while bandwidthMonitor reports state changes to
 * a listener. measureThroughput resets state, runs the settings checks with retries, and hands the
 * resulting error code to ConnectStartHandler. startMeasurement performs one download and passes
 * its outcome to RetryMeasureHandler, which may call startMeasurement again. The listener writes
 * the latest state and speed into companion fields, so those values are shared by every instance.
 */
package com.fenletia.jfw2.repository.throughput

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import bandwidth.BandwidthMonitor
import bandwidth.BandwidthState
import bandwidth.MeasurementTimer
import base.BaseViewModel
import com.fenletia.jfw2.util.getSsid
import com.fenletia.jw2.R
import errors.ThroughputError
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import option.Option
import app.settings.SettingsGateway
import throughput.AcceptAllFilter
import throughput.CoolTimeCheck
import throughput.IgnoreErrorHandler
import throughput.NetworkAvailabilityCheck
import throughput.RetryWaitPolicy
import throughput.ThroughputCounterRelease

/**
 * Wi-Fiからスループットを測定するためにOSが提供しているシステムサービスを使用して、通信帯域幅を測定する実装クラス。
 */
class SystemServiceThroughputRepository(
    val context: Context,
    val httpClient: OkHttpClient,
    val dataSource: SettingsGateway,
    val wifiManager: WifiManager,
    val connectivityManager: ConnectivityManager
) : BaseViewModel(2),
    ThroughputRepository {

    /**
     * Reset to 0 at the start of each measureThroughput; RetryMeasureHandler compares it with
     * maxRetries to stop repeating downloads.
     */
    var retryCount = 0

    val bandwidthMonitor: BandwidthMonitor = BandwidthMonitor.getInstance()
    val measurementTimer: MeasurementTimer = MeasurementTimer.getInstance()

    /**
     * Registered in ConnectStartHandler and removed in ThroughputStateHandler, so it receives
     * updates only while a measurement runs.
     */
    val listener = BandwidthStateListener()

    val maxRetries = 10
    val delayMillis = 1000L

    override fun measureThroughput(ssid: String): Single<Option<ThroughputRepository.ThroughputData>> {
        // Resetting here keeps a previous run's retry count and bandwidth state out of this run's
        // retry decisions.
        retryCount = 0
        mConnectionClass = BandwidthState.UNKNOWN

        //測定開始
        bandwidthMonitor.startMeasuring(mConnectionClass)

        val setting = dataSource.getSecuritySetting()
        val mapped = setting.map(CoolTimeCheck)
        val checked = mapped.map(NetworkAvailabilityCheck(this))
        // retry resubscribes from getSecuritySetting onward, as far as RetryWaitPolicy allows, so
        // the checks run again on each attempt.
        val retried = checked.retry(RetryWaitPolicy(this))
        // 失敗時は測定を行わずにエラーとして扱う
        val recovered = retried.onErrorReturn { ThroughputError.UnknownError }
        return recovered.flatMap(ConnectStartHandler(this, ssid))
    }

    class BandwidthStateListener : BandwidthMonitor.Listener {
        override fun onBandwidthChanged(bandwidthState: BandwidthState, bps: Double) {
            mConnectionClass = bandwidthState
            mBps = bps
        }
    }

    companion object {
        /**
         * Written by BandwidthStateListener and ConnectStartHandler, and read by
         * RetryMeasureHandler, which treats UNKNOWN as not yet measured.
         */
        var mConnectionClass: BandwidthState = BandwidthState.UNKNOWN
        var mBps = 0.0

        /**
         * 通信速度測定
         */
        @JvmStatic
        fun startMeasurement(
            repository: SystemServiceThroughputRepository,
            ssid: String
        ): Single<Option<ThroughputRepository.ThroughputData>> {
            val connectivityManager = repository.connectivityManager
            // Double quotes are removed before the comparison with ssid, so a quoted name still
            // matches.
            val connectedSsid = repository.wifiManager.getSsid(
                        connectivityManager
                    ).replace("\"", "", true)

            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val observableNetworkState: Single<ThroughputError> = when {
                // A null capabilities object, as when there is no active network, counts as not
                // being on Wi-Fi.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false -> {
                    if (connectedSsid != ssid) {
                        //通信速度測定中のネットワーク切断
                        Single.just(ThroughputError.SSIDNotMatchingError)
                    } else {
                        //ネットワークへの接続ができている場合
                        val context = repository.context
                        val hostName = context.getString(R.string.jw2cdn_wifi_cloud_domain)
                        val fileName = context.getString(R.string.throughput_data)
                        // The URL is a plain concatenation of two string resources, so the host
                        // resource must supply the scheme and any separating slash.
                        val url = hostName + fileName

                        val request = Request.Builder().url(url).build()
                        //タイマースタート
                        repository.measurementTimer.startSampling()

                        // Nothing runs until subscription. execute blocks the subscribing thread,
                        // the body is read fully so the whole file is transferred, and use closes
                        // the response afterwards.
                        val response = Single.fromCallable { repository.httpClient.newCall(request).execute().use { it.body?.bytes(); AcceptAllFilter(it) } }
                        // doOnError only observes; the error still reaches downstream and is not
                        // turned into a ThroughputError here.
                        val handled = response.doOnError(IgnoreErrorHandler)
                        handled.map(ThroughputCounterRelease(repository))
                    }
                }
                else -> {
                    //ネットワークへの接続ができていない場合
                    Single.just(ThroughputError.NoWifiConnectionWhenDownloadingError)
                }
            }

            // Every branch, including the mismatch and no-Wi-Fi errors, goes through
            // RetryMeasureHandler, which passes non-NoError codes straight out.
            return observableNetworkState.flatMap(RetryMeasureHandler(repository, ssid))
        }
    }
}
