package com.fenletia.jfw2.model.endpoint

/**
 * The captive-portal operator an endpoint belongs to; [value] is the endpoint's authTypeCd
 * (CLOUD_AP is 12, the code Wi-Fi Cloud 3.0 falls back to). An unknown code is OTHER.
 */
enum class EndpointAuthIdentifierID(val value: Int) {
    OTHER(0),
    WIFI_CLOUD(1),
    AIR_COMPASS_MEDIA(2),
    NATIONAL_STADIUM(3),
    DO_SPOT(4),
    HIKARI_STATION(5),
    GIGARAKU(6),
    WI_CERT(7),
    WIFI_CLOUD_3_0(8),
    CLOUD_AP(12),
    ;

    val id: Int get() = value

    companion object {
        @JvmStatic
        fun idOf(value: Int): EndpointAuthIdentifierID = values().firstOrNull { it.value == value } ?: OTHER
    }
}
