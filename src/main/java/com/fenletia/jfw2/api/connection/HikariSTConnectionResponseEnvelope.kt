package com.fenletia.jfw2.api.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [HikariST]のAPIを利用した際のレスポンスをパースする際のレスポンス用ENVELOPEクラス
 */
@JsonClass(generateAdapter = true)
data class HikariSTConnectionResponseEnvelope<T>(
    @Json(name = "result") val result: T
)
