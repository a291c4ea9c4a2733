/*
 * Carries the connection-start request as eight strings under snake_case JSON keys. application
 * and apiVersion have defaults, so only those two may be left out when building the object or
 * reading it from JSON.
 */
package com.fenletia.jfw2.api.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds ConnectionStartRequestParamsJsonAdapter in this package by name and uses it for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class ConnectionStartRequestParams(

    /**
     * SSID
     */
    @Json(name = "ssid") val ssid: String,

    /**
     * 固定値：”JFW2”
     */
    @Json(name = "application") val application: String = "JFW2",

    /**
     * APIバージョン
     */
    @Json(name = "api_version") val apiVersion: String = "2.0",

    /**
     * BSSID
     */
    @Json(name = "bssid") val bssid: String,

    /**
     * UUID
     */
    @Json(name = "uuid") val uuid: String,

    /**
     * ログインID
     */
    @Json(name = "login_id") val loginId: String,

    /**
     * パスワード
     */
    @Json(name = "password") val password: String,

    /**
     * リモートアドレス
     */
    @Json(name = "remote_address") val remoteAddress: String


)
