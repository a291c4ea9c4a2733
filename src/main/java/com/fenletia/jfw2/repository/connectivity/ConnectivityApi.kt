package com.fenletia.jfw2.repository.connectivity

import io.reactivex.Single

import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import app.connectivity.endpoint.EndpointResult
import app.wifi.AccessPointInfo
import app.wifi.EndPointInfo

/**
 * Contract for connecting to a Wi-Fi endpoint and checking internet reachability. The check result
 * is reported as an AdError.
 */
interface ConnectivityApi {

    /**
     * エンドポイントへの接続を試行します。
     */
    fun connectToEndPoint(accessPoint: AccessPointInfo, url: String, params: DLinkEndPointUrlParam): Single<EndpointResult>


    /**
     * インターネット接続チェックを実行します。
     */
    fun checkConnectivity(endPoints: List<EndPointInfo>): Single<ApiConnectivityRepository.AdError>

    fun observeConnectivity(): Single<ApiConnectivityRepository.AdError>

    /** The D-Link portal parameters the check page holds behind a captive portal (EMPTY for none). */
    fun checkConnection(): Single<DLinkEndPointUrlParam>
}
