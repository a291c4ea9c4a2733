package com.fenletia.jfw2.model.user

/**
 * A region a member uses; [code] is what registration sends and UserCredentials.endpointIds keeps.
 */
enum class RegionType(val code: Int) {
    ZENKOKU(0),
}
