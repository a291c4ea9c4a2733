/*
 * Carries a start-connection reply made of a required code plus an optional task id, redirect URL
 * and message.
 */
package com.fenletia.jfw2.api.connection

import com.fenletia.jfw2.api.error.APIResponseType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [HikariST]のAPIを利用した際のレスポンスをパースする用クラス.
 */
@JsonClass(generateAdapter = true)
data class HikariSTConnectionStartResponse(
    @Json(name = "code")
    var code: String,
    @Json(name = "task_id")
    val taskId: String?,
    @Json(name = "redirect_url")
    val redirectUrl: String?,
    @Json(name = "message")
    val message: String?
) {
    /**
     * Reading maps code through APIResponseType.typeOf. Writing replaces code with the given
     * type's errorCode as a string.
     */
    var statusType: APIResponseType
        get() = APIResponseType.typeOf(code)
        set(value) {
            this.code = value.errorCode.toString()
        }
}
