package request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request body of the app's REST calls: the call's parameters under "params". */
@JsonClass(generateAdapter = true)
data class RequestEnvelope<T>(
    @Json(name = "params") val params: T
)

/** The Hikari start call sends its params in the same envelope. */
typealias HikariRequestEnvelope<T> = RequestEnvelope<T>
