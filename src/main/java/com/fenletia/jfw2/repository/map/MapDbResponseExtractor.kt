/*
 * Serves as the mapper in fetchMelriLix's SingleMap and passes the envelope's result through.
 * Because the throw happens inside the mapper, the mapped Single ends with that error instead of a
 * value.
 */
package com.fenletia.jfw2.repository.map

import com.fenletia.jfw2.api.map.GetMapDBResponse
import com.fenletia.jfw2.api.map.MapDBResponseEnvelope

/**
 * レスポンスにnullが返却された場合に、それをIllegalStateExceptionでcallerに通知します。
 */
internal class MapDbResponseExtractor constructor(
    private val repository: MapRepositoryImpl
) : (MapDBResponseEnvelope<GetMapDBResponse>) -> GetMapDBResponse {

    override fun invoke(envelope: MapDBResponseEnvelope<GetMapDBResponse>): GetMapDBResponse {
        return envelope.result ?: run {
            throw IllegalStateException()
        }
    }
}
